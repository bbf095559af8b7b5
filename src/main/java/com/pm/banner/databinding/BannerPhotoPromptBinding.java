/*
 * Binds the layout tagged banner_photo_prompt, whose root shows only when the item's type is
 * PHOTO_PROMPT. It sets no banner text, and a click opens the member's photos through the banner
 * actions.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

/**
 * Binding for the photo prompt banner, visible only for PHOTO_PROMPT items.
 */
public class BannerPhotoPromptBinding extends SingleBannerBinding {

    public BannerPhotoPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, BannerType.PHOTO_PROMPT);
    }

    @Override
    protected String bannerText(BannerPresenter bannerItem) {
        // Null leaves the banner_text view, if the layout has one, empty.
        return null;
    }

    @Override
    protected void onBannerClicked(BannerActions banner) {
        banner.openMyPhotos();
    }

    public static BannerPhotoPromptBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the tag layout/banner_photo_prompt_0.
        checkTag(view, "banner_photo_prompt");
        return new BannerPhotoPromptBinding(bindingComponent, view);
    }
}
