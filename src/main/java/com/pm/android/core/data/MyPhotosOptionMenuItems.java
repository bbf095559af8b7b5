/*
 * Two menu entries whose index is their declaration position: Upload is 0 and Options is 1.
 */
package com.pm.android.core.data;

public enum MyPhotosOptionMenuItems {
    Upload,
    Options;

    /**
     * Reordering the constants changes the index of each one.
     */
    public int getIndex() {
        return this.ordinal();
    }
}
