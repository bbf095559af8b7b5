/*
 * Binds the layout tagged banner_profile_highlight, whose root shows only when the item's type is
 * PROFILE_HIGHLIGHT. It sets no banner text, and a click opens the profile highlight through the
 * banner actions.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

/**
 * Binding for the profile highlight banner, visible only for PROFILE_HIGHLIGHT items.
 */
public class BannerProfileBinding extends SingleBannerBinding {

    public BannerProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, BannerType.PROFILE_HIGHLIGHT);
    }

    @Override
    protected String bannerText(BannerPresenter bannerItem) {
        // Null leaves the banner_text view, if the layout has one, empty.
        return null;
    }

    @Override
    protected void onBannerClicked(BannerActions banner) {
        banner.openProfileHighlight();
    }

    public static BannerProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the tag layout/banner_profile_highlight_0.
        checkTag(view, "banner_profile_highlight");
        return new BannerProfileBinding(bindingComponent, view);
    }
}
