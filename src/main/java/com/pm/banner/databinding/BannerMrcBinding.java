/*
 * Binds the layout tagged banner_mrc, whose root shows only when the item's type is MRC. It sets
 * no banner text, and a click opens the MRC upgrade through the banner actions.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

/**
 * Binding for the read-receipt offer banner, visible only for MRC items.
 */
public class BannerMrcBinding extends SingleBannerBinding {

    public BannerMrcBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, BannerType.MRC);
    }

    @Override
    protected String bannerText(BannerPresenter bannerItem) {
        // Null leaves the banner_text view, if the layout has one, empty.
        return null;
    }

    @Override
    protected void onBannerClicked(BannerActions banner) {
        banner.openMrcUpgrade();
    }

    public static BannerMrcBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the tag layout/banner_mrc_0.
        checkTag(view, "banner_mrc");
        return new BannerMrcBinding(bindingComponent, view);
    }
}
