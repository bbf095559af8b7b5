/*
 * Binds the home layout to a HomeViewModel and a HomeNavigator. The setters OR bits into
 * pendingFlags and request a rebind, and the observed view model marks itself dirty through
 * onFieldChange. executeBindings takes and clears the flags, then writes the four count texts and
 * sets the visibility of three sections from the display state. Four click listeners, attached
 * once on a full refresh, route taps through _internalCallbackOnClick to the navigator that is
 * current at the moment of the tap.
 */
package com.pm.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.home.HomeDisplayState;
import com.pm.android.home.HomeNavigator;
import com.pm.android.home.HomeViewModel;

/**
 * Binding for the home layout, in the generated style: the four counts of the view model with a
 * tap on each to the navigator, and the section that the display state shows. The banner strip
 * is bound by itself. Flag bits: 0x1 viewModel changed, 0x2 navigator changed, 0x4 full refresh.
 */
public class FragmentHomeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 9 to 11. Slots 1 to 8 are the tagged buttons and counts,
        // and slot 0 is the root.
        viewsWithIds.put(R.id.scrollView, 9);
        viewsWithIds.put(R.id.ad, 10);
        viewsWithIds.put(R.id.recyclerView, 11);
    }

    public final LinearLayout root;
    public final LinearLayout inboxButton;
    public final TextView inboxCount;
    public final LinearLayout viewsButton;
    public final TextView viewsCount;
    public final LinearLayout flirtsButton;
    public final TextView flirtsCount;
    public final LinearLayout favoritesButton;
    public final TextView favoritesCount;
    public final ScrollView scrollView;
    public final FrameLayout ad;
    public final RecyclerView recyclerView;
    /**
     * There is one listener per button, each with its own source id so the click handler can tell
     * the buttons apart.
     */
    private final View.OnClickListener inboxCallback;
    private final View.OnClickListener viewsCallback;
    private final View.OnClickListener flirtsCallback;
    private final View.OnClickListener favoritesCallback;
    private HomeViewModel viewModel;
    private HomeNavigator navigator;
    /**
     * All bits are set at first, but the constructor's invalidateAll replaces them with 0x4.
     */
    private long pendingFlags = 0xffffffffffffffffL;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: the view model, at slot 0.
        super(bindingComponent, root, 1);
        // Twelve views in all: the root, the eight tagged views and the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.inboxButton = (LinearLayout) bindings[1];
        this.inboxCount = (TextView) bindings[2];
        this.viewsButton = (LinearLayout) bindings[3];
        this.viewsCount = (TextView) bindings[4];
        this.flirtsButton = (LinearLayout) bindings[5];
        this.flirtsCount = (TextView) bindings[6];
        this.favoritesButton = (LinearLayout) bindings[7];
        this.favoritesCount = (TextView) bindings[8];
        // Clears the binding tags on views 1 to 8 once they have been found.
        for (int i = 1; i <= 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.scrollView = (ScrollView) bindings[9];
        this.ad = (FrameLayout) bindings[10];
        this.recyclerView = (RecyclerView) bindings[11];
        setRootTag(root);
        // Ids 1 to 4 match the cases in _internalCallbackOnClick.
        inboxCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        viewsCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        flirtsCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        favoritesCallback = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 alone redoes both the listeners and every
                // view-model-driven view.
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
            // 9 and 10 are the ids that the setters pass to notifyPropertyChanged; any other id
            // returns false.
            case 9 :
                setNavigator((HomeNavigator) variable);
                break;
            case 10 :
                setViewModel((HomeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(HomeViewModel viewModel) {
        // Observes the new view model at slot 0 in place of any earlier one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public HomeViewModel getViewModel() {
        return viewModel;
    }

    public void setNavigator(HomeNavigator navigator) {
        // Only bit 0x2 is set, and executeBindings never tests it; the navigator is read at the
        // moment of each tap.
        this.navigator = navigator;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public HomeNavigator getNavigator() {
        return navigator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole object (field id 0) on the view model marks it dirty.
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
            dirtyFlags = pendingFlags;
            // Clearing the flags under the lock keeps a bit that a concurrent setter sets for the
            // next pass.
            pendingFlags = 0;
        }
        HomeViewModel viewModel = this.viewModel;
        String viewModelInboxCountText = null;
        String viewModelViewsCountText = null;
        String viewModelFlirtsCountText = null;
        String viewModelFavoritesCountText = null;
        HomeDisplayState viewModelDisplayState = null;

        // 0x5 is 0x1 | 0x4, so both a view model change and a full refresh reread all five values.
        // With a null view model the values stay null: the counts are emptied and all three
        // sections are hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelInboxCountText = viewModel.getInboxCountText();
                viewModelViewsCountText = viewModel.getViewsCountText();
                viewModelFlirtsCountText = viewModel.getFlirtsCountText();
                viewModelFavoritesCountText = viewModel.getFavoritesCountText();
                viewModelDisplayState = viewModel.getDisplayState();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners never change, so only a full refresh attaches them.
            this.inboxButton.setOnClickListener(inboxCallback);
            this.viewsButton.setOnClickListener(viewsCallback);
            this.flirtsButton.setOnClickListener(flirtsCallback);
            this.favoritesButton.setOnClickListener(favoritesCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.inboxCount.setText(viewModelInboxCountText);
            this.viewsCount.setText(viewModelViewsCountText);
            this.flirtsCount.setText(viewModelFlirtsCountText);
            this.favoritesCount.setText(viewModelFavoritesCountText);
            // At most one of the three sections is visible. For example, AD shows the ad frame and
            // hides the scroll view and the list; a null state, or a state other than the three,
            // hides all of them.
            this.scrollView.setVisibility(viewModelDisplayState == HomeDisplayState.IM_INTERESTED ? android.view.View.VISIBLE : android.view.View.GONE);
            this.ad.setVisibility(viewModelDisplayState == HomeDisplayState.AD ? android.view.View.VISIBLE : android.view.View.GONE);
            this.recyclerView.setVisibility(viewModelDisplayState == HomeDisplayState.NEW_MEMBERS ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Taps made before setNavigator is called, or while the navigator is null, do nothing.
        HomeNavigator navigator = this.navigator;
        if (navigator == null) {
            return;
        }
        // Ids follow the constructor: 1 is inbox, 2 is views (which opens connect views), 3 is
        // flirts (which opens inbox flirts) and 4 is favorites. Any other id does nothing.
        switch (sourceId) {
            case 1:
                navigator.openInbox();
                break;
            case 2:
                navigator.openConnectViews();
                break;
            case 3:
                navigator.openInboxFlirts();
                break;
            case 4:
                navigator.openFavorites();
                break;
        }
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the tag layout/fragment_home_0.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
