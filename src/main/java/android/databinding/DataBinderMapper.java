/*
 * Resolves data-binding lookups between layout resources, their tags and variable ids. getLayoutId
 * turns a root view's tag into a layout resource id. getDataBinder turns that id plus the inflated
 * view into the matching binding class, and convertBrIdToString maps BR variable ids back to
 * names. Unknown input gives 0 for a tag and null for a layout or an id. A tagged view binds only
 * if its layout appears in both the tag table and the binder table.
 */
package android.databinding;

import com.peoplemedia.delightful.R;
import com.pm.banner.databinding.BannerAdBinding;
import com.pm.banner.databinding.BannerMrcBinding;
import com.pm.banner.databinding.BannerPhotoPromptBinding;
import com.pm.banner.databinding.BannerProfileBinding;
import com.pm.banner.databinding.BannerPromoBinding;
import com.pm.banner.databinding.BannerUpgradeBinding;
import com.pm.banner.databinding.CrossSellBannerBinding;
import com.pm.banner.databinding.MessageHighlightBinding;
import com.pm.core.databinding.FragmentHomeBinding;

/**
 * Maps the data-binding layouts to their bindings, in the form the data-binding compiler
 * generates it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 26;

    public DataBinderMapper() {
    }

    /**
     * Compares layoutId against each listed layout in turn. The first match binds the view with
     * the given component, and a layout not listed here yields null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) {
            return FragmentHomeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_ad) {
            return BannerAdBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_photo_prompt) {
            return BannerPhotoPromptBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_promo) {
            return BannerPromoBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_upgrade) {
            return BannerUpgradeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_mrc) {
            return BannerMrcBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_cross_sell) {
            return CrossSellBannerBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_message_highlight) {
            return MessageHighlightBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.banner_profile_highlight) {
            return BannerProfileBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Each tag is the layout's name under layout/ with the suffix _0, so layout/banner_mrc_0 gives
     * R.layout.banner_mrc. A null or unlisted tag gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/banner_ad_0": return R.layout.banner_ad;
            case "layout/banner_photo_prompt_0": return R.layout.banner_photo_prompt;
            case "layout/banner_promo_0": return R.layout.banner_promo;
            case "layout/banner_upgrade_0": return R.layout.banner_upgrade;
            case "layout/banner_mrc_0": return R.layout.banner_mrc;
            case "layout/banner_cross_sell_0": return R.layout.banner_cross_sell;
            case "layout/banner_message_highlight_0": return R.layout.banner_message_highlight;
            case "layout/banner_profile_highlight_0": return R.layout.banner_profile_highlight;
        }
        return 0;
    }

    /**
     * Each id maps to the variable's own name, for example BR.viewModel gives viewModel. An id not
     * among the five listed gives null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case com.pm.android.BR._all: return "_all";
            case com.pm.android.BR.banner: return "banner";
            case com.pm.android.BR.bannerItem: return "bannerItem";
            case com.pm.android.BR.navigator: return "navigator";
            case com.pm.android.BR.viewModel: return "viewModel";
        }
        return null;
    }
}
