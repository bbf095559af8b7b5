/*
 * Binds the layout tagged banner_upgrade, whose root shows only when the item's type is UPGRADE.
 * It shows the presenter's own banner text, and a click opens the upgrade screen.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

/**
 * Binding for the upgrade countdown banner, visible only for UPGRADE items.
 */
public class BannerUpgradeBinding extends SingleBannerBinding {

    public BannerUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, BannerType.UPGRADE);
    }

    @Override
    protected String bannerText(BannerPresenter bannerItem) {
        // Passes through the presenter's text unchanged.
        return bannerItem.getBannerText();
    }

    @Override
    protected void onBannerClicked(BannerActions banner) {
        banner.openUpgrade();
    }

    public static BannerUpgradeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the tag layout/banner_upgrade_0.
        checkTag(view, "banner_upgrade");
        return new BannerUpgradeBinding(bindingComponent, view);
    }
}
