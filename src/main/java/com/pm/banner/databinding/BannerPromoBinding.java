/*
 * Binds the layout tagged banner_promo, whose root shows only when the item's type is PROMO. The
 * text is built from the item's discount, and a click opens the upgrade screen.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

/**
 * Binding for the promotion banner, visible only for PROMO items.
 */
public class BannerPromoBinding extends SingleBannerBinding {

    public BannerPromoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, BannerType.PROMO);
    }

    @Override
    protected String bannerText(BannerPresenter bannerItem) {
        // Fills the banner_promo_text format string with the presenter's discount text, using the
        // context of the binding's root view.
        return root.getContext().getString(com.peoplemedia.delightful.R.string.banner_promo_text, bannerItem.getDiscountText());
    }

    @Override
    protected void onBannerClicked(BannerActions banner) {
        banner.openUpgrade();
    }

    public static BannerPromoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the tag layout/banner_promo_0.
        checkTag(view, "banner_promo");
        return new BannerPromoBinding(bindingComponent, view);
    }
}
