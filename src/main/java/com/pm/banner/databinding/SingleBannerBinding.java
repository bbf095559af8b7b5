/*
 * A base binding that each subclass fixes to one banner type. The setters store the banner actions
 * or the presenter, OR a bit into pendingFlags, and request a rebind. executeBindings later takes
 * and clears the flags under the lock, then applies only the parts those flags mark. A change
 * notified by the observed presenter also marks the item dirty, through onFieldChange.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

/**
 * Binding of a banner that shows for one banner type, in the generated style of the banner
 * bindings: the root is visible only for that type, an optional text view (id banner_text) shows
 * the banner's text, and a click on the root calls the banner's action. Flag bits: 0x1 bannerItem
 * changed, 0x2 banner changed, 0x4 full refresh.
 */
public abstract class SingleBannerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Maps banner_text to slot 1 of the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.banner_text, 1);
    }

    private final BannerType bannerType;
    private final View.OnClickListener callback;
    public final View root;
    public final TextView text;
    private BannerPresenter bannerItem;
    private BannerActions banner;
    /**
     * All bits are set at first, but the constructor's invalidateAll replaces them with 0x4 before
     * any binding runs.
     */
    private long pendingFlags = 0xffffffffffffffffL;

    SingleBannerBinding(DataBindingComponent bindingComponent, View root, BannerType bannerType) {
        // The last argument is the count of observed fields: one, the presenter, which
        // setBannerItem registers at slot 0.
        super(bindingComponent, root, 1);
        // Two views are mapped: the root and the optional text view. The text view comes back null
        // in layouts that lack banner_text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, viewsWithIds);
        this.bannerType = bannerType;
        this.root = (View) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.root.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        // Its source id 1 is passed back to _internalCallbackOnClick when the root is clicked.
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /** The text the banner_text view shows for the item. */
    protected abstract String bannerText(BannerPresenter bannerItem);

    /** The action a click on the banner takes. */
    protected abstract void onBannerClicked(BannerActions banner);

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and no bit is lost by it: 0x4 alone makes
                // executeBindings redo the listener, visibility and text.
                pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // 2 and 7 are the ids that the setters pass to notifyPropertyChanged. Any other id
            // returns false, so the caller knows the variable was not taken.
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
            // executeBindings never tests bit 0x2; the click callback reads this.banner at the
            // moment of the click instead.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBannerItem(BannerPresenter bannerItem) {
        // Observes the new presenter at field slot 0 in place of any earlier one, so its change
        // notifications reach onFieldChange.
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
        // Only a change to the whole object (field id 0) at slot 0 marks the item dirty; returning
        // true asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a setter that runs during
            // this pass sets its bit for the next pass rather than losing it.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        BannerPresenter bannerItem = this.bannerItem;
        BannerType bannerItemBannerType = null;
        String bannerItemText = null;

        // 0x5 is 0x1 | 0x4, so both an item change and a full refresh recompute the type and text.
        // A null item leaves both null, which hides the root and empties the text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (bannerItem != null) {
                bannerItemBannerType = bannerItem.getBannerType();
                bannerItemText = bannerText(bannerItem);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so only a full refresh attaches it.
            this.root.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, an item of type PROMO shows the root of a BannerPromoBinding and hides
            // the roots of the other four subclasses.
            this.root.setVisibility(bannerItemBannerType == bannerType ? android.view.View.VISIBLE : android.view.View.GONE);
            // text is null when the layout has no banner_text view.
            if (this.text != null) {
                this.text.setText(bannerItemText);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The banner is read once into a local; when it is null, a click does nothing.
        BannerActions banner = this.banner;
        if (banner != null) {
            onBannerClicked(banner);
        }
    }

    static void checkTag(View view, String layout) {
        // The expected tag is layout/<name>_0, for example layout/banner_promo_0.
        if (!("layout/" + layout + "_0").equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
