/*
 * Immutable flag telling keyboard listeners whether the soft keyboard is open.
 */
package com.pm.android.utils;

public class KeyboardState {
    public final boolean keyboardOpen;

    public KeyboardState(boolean keyboardOpen) {
        this.keyboardOpen = keyboardOpen;
    }
}
