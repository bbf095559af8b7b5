/*
 * Binds the message-highlight banner layout on the same pattern as the cross-sell binding. The
 * root is visible only for presenter type MESSAGE_HIGHLIGHT, and clicks are forwarded to
 * onMessageHighlightClicked on the actions object. Five inner views are exposed as fields by slot
 * but bound to no data; only the root's visibility and click listener change. Changes are queued
 * as bits in pendingFlags (0x1 presenter, 0x2 actions, 0x4 full refresh) and applied in
 * executeBindings, which reads and clears them under the object's lock.
 */
package com.pm.banner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.peoplemedia.delightful.R;
import com.pm.android.banner.BannerActions;
import com.pm.android.banner.BannerPresenter;
import com.pm.android.banner.BannerType;

public class MessageHighlightBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View ids for slots 1 to 5; the root takes slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final View.OnClickListener callback;

    static {
        viewsWithIds.put(R.id.linearLayout8, 1);
        viewsWithIds.put(R.id.textView11, 2);
        viewsWithIds.put(R.id.upload_photo_banner_button, 3);
        viewsWithIds.put(R.id.home_button_upload_text, 4);
        viewsWithIds.put(R.id.home_button_upload_arrow, 5);
    }

    public final IconTextView icon;
    public final LinearLayout root;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView uploadText;
    public final LinearLayout uploadButton;
    private BannerPresenter bannerItem;
    private BannerActions banner;
    private long pendingFlags = 0xffffffffffffffffL;

    public MessageHighlightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: the root plus the five mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        // Slot 5, the upload arrow view, is typed as an icon text view; slot 4 is the upload text.
        this.icon = (IconTextView) bindings[5];
        this.uploadText = (TextView) bindings[4];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        // Slot 3 is the upload button layout; it gets no listener here, only the root does.
        this.uploadButton = (LinearLayout) bindings[3];
        setRootTag(root);
        // Generated listener with id 1 that routes a click back to this object's
        // _internalCallbackOnClick.
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with a full-refresh pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets, rather than adds, the full-refresh bit, which both the 0x4 and 0x5 tests
                // in executeBindings accept.
                pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, even 0x2, which executeBindings does not act on.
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
            case 2 :
                setBanner((BannerActions) variable);
                break;
            // Both setters are reached here through the same ids they pass to
            // notifyPropertyChanged.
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
        // Read only when the root is clicked, so no view update depends on it.
        this.banner = banner;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setBannerItem(BannerPresenter bannerItem) {
        // Stops observing the previous presenter and observes this one at local field 0.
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
                // Local field 0 is the presenter registered in setBannerItem; no other local id is
                // registered.
                return onChangeBannerItem((BannerPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(BannerPresenter bannerItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the presenter bit; other field ids report no change.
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
            // Bits are consumed as one locked step; a setter racing this pass leaves its bit for
            // the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        int rootVisible5BannerTypeMESSAGE_HIGHLIGHTRootVisible8View = 0;
        BannerType bannerItemBannerType = null;
        boolean rootVisible5BannerItemBannerTypeMESSAGE_HIGHLIGHT = false;
        BannerPresenter bannerItem = this.bannerItem;

        if ((dirtyFlags & 0x5L) != 0) {

            if (bannerItem != null) {
                bannerItemBannerType = bannerItem.getBannerType();
            }

            // A null presenter or any other type yields false, so the root becomes GONE.
            rootVisible5BannerItemBannerTypeMESSAGE_HIGHLIGHT = (bannerItemBannerType) == (BannerType.MESSAGE_HIGHLIGHT);
            if ((dirtyFlags & 0x5L) != 0) {

                    if (rootVisible5BannerItemBannerTypeMESSAGE_HIGHLIGHT) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }


            rootVisible5BannerTypeMESSAGE_HIGHLIGHTRootVisible8View = rootVisible5BannerItemBannerTypeMESSAGE_HIGHLIGHT ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Attached only on a full refresh, such as the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, a presenter of type MESSAGE_HIGHLIGHT makes the root VISIBLE; switching
            // it to CROSS_PROMOTE sets bit 0x1, and this line hides it.
            this.root.setVisibility(rootVisible5BannerTypeMESSAGE_HIGHLIGHTRootVisible8View);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        BannerActions banner = this.banner;
        boolean bannerJavaLangObjectNull = false;



        // With null actions, the click is ignored.
        bannerJavaLangObjectNull = (banner) != (null);
        if (bannerJavaLangObjectNull) {


            banner.onMessageHighlightClicked();
        }
    }
    public static MessageHighlightBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects, by throwing, any view not tagged for this layout.
        if (!"layout/banner_message_highlight_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageHighlightBinding(bindingComponent, view);
    }
}
