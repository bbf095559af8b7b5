/*
 * Callback run when a notification snackbar is tapped.
 */
package com.pm.android.utils;

public interface ClickAction {
    void perform();
}
