/*
 * Infers soft-keyboard visibility on every global layout pass by comparing the root view's height
 * with the visible window frame. It notifies listeners only when the inferred state flips. It runs
 * only once it is added to a ViewTreeObserver as an OnGlobalLayoutListener.
 */
package com.pm.android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * To get notified when the keyboard has appeared or disappeared,
 * register a {@link KeyboardListener} with {@link #addListener(KeyboardListener)}.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This Rect is shared by all instances and is overwritten before each read.
     */
    private static Rect visibleFrame;
    private final Activity activity;

    private boolean keyboardVisible;

    public KeyboardVisibilityListener(Activity activity) {
        this.activity = activity;
    }

    public interface KeyboardListener {
        void onKeyboardStateChanged(KeyboardState state);
    }

    private List<KeyboardListener> listeners = new ArrayList<>();

    @Override
    public void onGlobalLayout() {
        // The activity's content view must have a child; otherwise contentView is null.
        final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        if (visibleFrame == null) {
            visibleFrame = new Rect();
        }
        // visibleFrame will be populated with the area of the window that is still visible.
        contentView.getWindowVisibleDisplayFrame(visibleFrame);

        // A root height of 1920 with a visible frame of 0..1100 gives 820, which is over 100
        // pixels, so the keyboard counts as open. Differences of 100 pixels or less count as
        // closed.
        final int heightDiff = contentView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
        boolean keyboardVisible = heightDiff > 100;

        // The state starts false, so the first pass notifies only if the keyboard is already open.
        if (keyboardVisible != this.keyboardVisible) {
            for (KeyboardListener listener : listeners) {
                listener.onKeyboardStateChanged(new KeyboardState(keyboardVisible));
            }

            this.keyboardVisible = keyboardVisible;
        }
    }

    public void addListener(KeyboardListener keyboardListener) {
        listeners.add(keyboardListener);
    }
}
