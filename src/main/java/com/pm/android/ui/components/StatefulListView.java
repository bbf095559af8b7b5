/*
 * A ListView that swaps its empty view between a loading view and the original empty view.
 * showLoading records the original once, hides it and installs the loading view. showEmpty hides
 * the loading view and puts the original back.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class StatefulListView extends ListView {

    private View originalEmptyView;
    private View loadingView;

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public StatefulListView(Context context) {
        super(context);
    }

    public StatefulListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showLoading() {
        rememberEmptyView(getEmptyView());
        if (originalEmptyView != null) originalEmptyView.setVisibility(GONE);
        if (getLoadingView() != null) {
            setEmptyView(getLoadingView());
            getLoadingView().setVisibility(VISIBLE);
        }
        invalidate();
    }

    public void showEmpty() {
        if (getLoadingView() != null) {
            setEmptyView(getLoadingView());
            getLoadingView().setVisibility(GONE);
        }
        if (originalEmptyView != null) {
            setEmptyView(originalEmptyView);
            originalEmptyView.setVisibility(VISIBLE);
        }
        invalidate();
    }

    private void rememberEmptyView(View emptyView) {
        // Only the first non-loading empty view seen is kept. Later calls to showLoading, when the
        // loading view is already the empty view, therefore do not overwrite it.
        if (originalEmptyView == null && emptyView != getLoadingView()) {
            originalEmptyView = emptyView;
        }
    }

}
