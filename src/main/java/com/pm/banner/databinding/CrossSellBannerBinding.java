/*
 * Binds the cross-sell banner layout. The root shows only when the presenter's banner type is
 * CROSS_PROMOTE and hides otherwise, including when the presenter is null. Clicks on the root pass
 * through a generated listener back to _internalCallbackOnClick, which forwards them to the
 * actions object. The actions are read only at click time, so changing them needs no view update.
 * Pending changes use bits 0x1 for the presenter, 0x2 for the actions and 0x4 for a full refresh.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

public class CrossSellBannerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final View.OnClickListener callback;

    static {
        viewsWithIds.put(R.id.imageView, 1);
        viewsWithIds.put(R.id.textView9, 2);
        viewsWithIds.put(R.id.textView8, 3);
    }

    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView titleText;
    private BannerPresenter bannerItem;
    private BannerActions banner;
    private long pendingFlags = 0xffffffffffffffffL;

    public CrossSellBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root plus the three views mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (ImageView) bindings[1];
        // Slot 3 (textView8) becomes titleText, and slot 2 (textView9) becomes subtitleText.
        this.titleText = (TextView) bindings[3];
        this.subtitleText = (TextView) bindings[2];
        setRootTag(root);
        // Listener id 1 comes back as the first argument of _internalCallbackOnClick.
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass, so the click listener and visibility get set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; it passes both the 0x4 and 0x5 tests in executeBindings.
                pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no children, so only this binding's own flags count.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Unknown ids leave everything unchanged and return false.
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
        // No view reads the actions during binding; they are read when the root is clicked.
        this.banner = banner;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBannerItem(BannerPresenter bannerItem) {
        // Retargets the change listener to the new presenter, whose updates then come back through
        // onFieldChange.
        updateRegistration(0, bannerItem);
        this.bannerItem = bannerItem;
        synchronized(this) {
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
            // Only field id 0 counts; any other field change is ignored.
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
            // Taken and zeroed under the lock; bits set meanwhile wait for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        int rootVisible3BannerTypeCROSS_PROMOTERootVisible8View = 0;
        BannerType bannerItemBannerType = null;
        boolean rootVisible3BannerItemBannerTypeCROSS_PROMOTE = false;
        BannerPresenter bannerItem = this.bannerItem;

        if ((dirtyFlags & 0x5L) != 0) {

            if (bannerItem != null) {
                bannerItemBannerType = bannerItem.getBannerType();
            }

            // Reference comparison on the enum; a null type, from a null presenter, never matches,
            // so the banner hides.
            rootVisible3BannerItemBannerTypeCROSS_PROMOTE = (bannerItemBannerType) == (BannerType.CROSS_PROMOTE);
            if ((dirtyFlags & 0x5L) != 0) {

                    if (rootVisible3BannerItemBannerTypeCROSS_PROMOTE) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }


            rootVisible3BannerTypeCROSS_PROMOTERootVisible8View = rootVisible3BannerItemBannerTypeCROSS_PROMOTE ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only a full refresh attaches the listener, as happens after the constructor's
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: pendingFlags 0x1 after setBannerItem passes this test but not the 0x4 one
            // above, so only visibility changes.
            this.root.setVisibility(rootVisible3BannerTypeCROSS_PROMOTERootVisible8View);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        BannerActions banner = this.banner;
        boolean bannerJavaLangObjectNull = false;



        // A null actions object turns the click into a no-op.
        bannerJavaLangObjectNull = (banner) != (null);
        if (bannerJavaLangObjectNull) {


            banner.onCrossSellClicked();
        }
    }
    public static CrossSellBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the cross-sell layout; anything else throws, quoting the
        // tag it found.
        if (!"layout/banner_cross_sell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrossSellBannerBinding(bindingComponent, view);
    }
}
