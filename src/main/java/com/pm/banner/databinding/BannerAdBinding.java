/*
 * Binds a banner container layout that includes seven child banner layouts, each with its own
 * binding. Two variables, an observable presenter and an actions object, are stored, and their
 * changes are tracked as bits in a pending mask: 0x1 for the presenter, 0x2 for the actions and
 * 0x4 for a full refresh. When bindings execute, the mask is read and cleared under the lock. The
 * presenter and actions are then forwarded to every child, the container is hidden when no banner
 * type is present, and each child's own bindings run. bind() checks the view tag before
 * constructing.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.peoplemedia.delightful.R;
import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

public class BannerAdBinding extends ViewDataBinding  {
    /**
     * Eight binding slots: slot 0 is the root, and slots 1 to 7 are the included child layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewsWithIds = null;

    static {
        // Includes inside the root view at index 0; each layout name pairs with the slot and the
        // layout resource at the same position.
        includes.setIncludes(0, new String[]{"banner_photo_prompt", "banner_promo", "banner_upgrade", "banner_mrc",
                "banner_cross_sell", "banner_message_highlight", "banner_profile_highlight"},
                new int[]{1, 2, 3, 4, 5, 6, 7},
                new int[]{R.layout.banner_photo_prompt, R.layout.banner_promo, R.layout.banner_upgrade,
                R.layout.banner_mrc, R.layout.banner_cross_sell, R.layout.banner_message_highlight,
                R.layout.banner_profile_highlight});
    }

    public final LinearLayout root;
    private final BannerPhotoPromptBinding photoPromptBinding;
    private final BannerPromoBinding promoBinding;
    private final BannerUpgradeBinding upgradeBinding;
    private final BannerMrcBinding mrcBinding;
    private final CrossSellBannerBinding crossSellBinding;
    private final MessageHighlightBinding messageBinding;
    private final BannerProfileBinding profileBinding;
    private BannerPresenter bannerItem;
    private BannerActions banner;
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to the full-refresh
     * bit 0x4.
     */
    private long pendingFlags = 0xffffffffffffffffL;

    public BannerAdBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; only the presenter, at local id 0, is
        // observed.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.photoPromptBinding = (BannerPhotoPromptBinding) bindings[1];
        // Registered as contained, so a child's rebind requests are routed through this binding.
        setContainedBinding(this.photoPromptBinding);
        this.promoBinding = (BannerPromoBinding) bindings[2];
        setContainedBinding(this.promoBinding);
        this.upgradeBinding = (BannerUpgradeBinding) bindings[3];
        setContainedBinding(this.upgradeBinding);
        this.mrcBinding = (BannerMrcBinding) bindings[4];
        setContainedBinding(this.mrcBinding);
        this.crossSellBinding = (CrossSellBannerBinding) bindings[5];
        setContainedBinding(this.crossSellBinding);
        this.messageBinding = (MessageHighlightBinding) bindings[6];
        setContainedBinding(this.messageBinding);
        this.profileBinding = (BannerProfileBinding) bindings[7];
        setContainedBinding(this.profileBinding);
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag that marked the view; setRootTag then stores this binding on the
        // root view.
        this.root.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first executeBindings sets visibility and pushes both
        // variables.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x4 alone passes both the 0x5 and 0x6 tests in
                // executeBindings, so no other bit adds anything.
                pendingFlags = 0x4L;
        }
        // Children are invalidated too, because their views refresh only through their own flags.
        photoPromptBinding.invalidateAll();
        promoBinding.invalidateAll();
        upgradeBinding.invalidateAll();
        mrcBinding.invalidateAll();
        crossSellBinding.invalidateAll();
        messageBinding.invalidateAll();
        profileBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own changes first; after that, the first child with pending work answers
            // true.
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (photoPromptBinding.hasPendingBindings()) {
            return true;
        }
        if (promoBinding.hasPendingBindings()) {
            return true;
        }
        if (upgradeBinding.hasPendingBindings()) {
            return true;
        }
        if (mrcBinding.hasPendingBindings()) {
            return true;
        }
        if (crossSellBinding.hasPendingBindings()) {
            return true;
        }
        if (messageBinding.hasPendingBindings()) {
            return true;
        }
        if (profileBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 2 and 7 match the ids the two setters pass to notifyPropertyChanged; any other
            // id changes nothing and returns false.
            case 2 :
                setBanner((BannerActions) variable);
                break;
            case 7 :
                setBannerItem((BannerPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBanner(BannerActions banner) {
        this.banner = banner;
        synchronized(this) {
            // Sets only the actions bit, so the next pass forwards the actions and leaves
            // visibility alone, since 0x2 & 0x5 is 0.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBannerItem(BannerPresenter bannerItem) {
        // Moves the change listener to the new presenter, so later field changes on it arrive at
        // onFieldChange with local id 0.
        updateRegistration(0, bannerItem);
        this.bannerItem = bannerItem;
        synchronized(this) {
            // 0x1 & 0x5 is 1 and 0x1 & 0x6 is 0, so the next pass recomputes visibility and
            // forwards the presenter, but not the actions.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((BannerPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(BannerPresenter bannerItem, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the presenter dirty; other ids return false.
            case 0: {
                synchronized(this) {
                        pendingFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock, so changes made during this pass set
            // fresh bits for the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        BannerActions banner = this.banner;
        int bannerItemBannerTypeEqualsNullCastIntVisibleVisibilityGONE = 0;
        BannerType bannerItemBannerType = null;
        BannerPresenter bannerItem = this.bannerItem;

        // Presenter changed, or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            if (bannerItem != null) {
                bannerItemBannerType = bannerItem.getBannerType();
            }

            // A null presenter leaves the type null, so a null presenter and a presenter with a
            // null type both hide the container.
            boolean bannerItemBannerTypeEqualsNull = bannerItemBannerType == null;
            if ((dirtyFlags & 0x5L) != 0) {

                    if (bannerItemBannerTypeEqualsNull) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }


            bannerItemBannerTypeEqualsNullCastIntVisibleVisibilityGONE = bannerItemBannerTypeEqualsNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Every child receives the same presenter, even a null one; the cross-sell and
                // message children pick their own visibility from its type.
                this.photoPromptBinding.setBannerItem(bannerItem);
                this.promoBinding.setBannerItem(bannerItem);
                this.upgradeBinding.setBannerItem(bannerItem);
                this.mrcBinding.setBannerItem(bannerItem);
                this.crossSellBinding.setBannerItem(bannerItem);
                this.messageBinding.setBannerItem(bannerItem);
                this.profileBinding.setBannerItem(bannerItem);
            this.root.setVisibility(bannerItemBannerTypeEqualsNullCastIntVisibleVisibilityGONE);
        }
        // Actions changed, or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

                this.photoPromptBinding.setBanner(banner);
                this.promoBinding.setBanner(banner);
                this.upgradeBinding.setBanner(banner);
                this.mrcBinding.setBanner(banner);
                this.crossSellBinding.setBanner(banner);
                this.messageBinding.setBanner(banner);
                this.profileBinding.setBanner(banner);
        }
        // Children run their own pending bindings on every pass, whether or not this binding's
        // bits were set.
        executeBindingsOn(this.photoPromptBinding);
        executeBindingsOn(this.promoBinding);
        executeBindingsOn(this.upgradeBinding);
        executeBindingsOn(this.mrcBinding);
        executeBindingsOn(this.crossSellBinding);
        executeBindingsOn(this.messageBinding);
        executeBindingsOn(this.profileBinding);
    }
    public static BannerAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; a view from any other layout throws.
        if (!"layout/banner_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BannerAdBinding(bindingComponent, view);
    }
}
