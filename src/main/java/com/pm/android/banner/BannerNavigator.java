/*
 * Opens the screen behind each home banner action by starting an activity from the context given
 * at construction. Upgrade actions go to UpgradeActivity with a "UPN" extra naming the placement.
 * The MRC, message highlight and profile highlight actions also add a "PreferedPackageType" extra
 * from UpgradePackageType. The cross-sell action hands a URL from string resources to ACTION_VIEW.
 */
package com.pm.android.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.peoplemedia.delightful.R;
import com.pm.android.activities.MyPhotosActivity;
import com.pm.android.upgrade.UpgradeActivity;
import com.pm.model.Upn;
import com.pm.model.upgrade.UpgradePackageType;

public class BannerNavigator implements BannerActions
{
    private Context context;

    public BannerNavigator(Context context)
    {
        this.context = context;
    }

    @Override
    public void openUpgrade()
    {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // The timer banner passes only its placement, with no preferred package type.
        intent.putExtra("UPN", Upn.MobileHomeCtaUpgradeTimer.toString());
        context.startActivity(intent);
    }

    @Override
    public void openMyPhotos()
    {
        Intent intent = new Intent(context, MyPhotosActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openMrcUpgrade()
    {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // These three actions share the MobileHomeCtaMrcBanner placement and differ only in the
        // preferred package type.
        intent.putExtra("PreferedPackageType", UpgradePackageType.MessageReadConfirmation.toString());
        intent.putExtra("UPN", Upn.MobileHomeCtaMrcBanner.toString());
        context.startActivity(intent);
    }

    @Override
    public void openMessageHighlight()
    {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("PreferedPackageType", UpgradePackageType.MessageHighlight.toString());
        intent.putExtra("UPN", Upn.MobileHomeCtaMrcBanner.toString());
        context.startActivity(intent);
    }

    @Override
    public void openProfileHighlight()
    {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("PreferedPackageType", UpgradePackageType.ProfileHighlight.toString());
        intent.putExtra("UPN", Upn.MobileHomeCtaMrcBanner.toString());
        context.startActivity(intent);
    }

    @Override
    public void openCrossSellLink()
    {
        String crossPromoteUrl = context.getString(R.string.cross_sell_link);
        // When the cross_sell_link string is empty, no activity is started.
        if(!TextUtils.isEmpty(crossPromoteUrl))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(crossPromoteUrl));
            context.startActivity(intent);
        }
    }
}
