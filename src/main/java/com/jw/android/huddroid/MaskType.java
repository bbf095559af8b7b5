/*
 * Window dimming options; only Black actually dims behind the HUD.
 */
package com.jw.android.huddroid;

public enum  MaskType {
    None,
    Clear,
    Black
}
