/*
 * Registers an icon font with Iconify so that its icons can be found by key and drawn.
 */
package com.pm.android.fonticonlib;

import com.joanzapata.iconify.IconFontDescriptor;
import com.joanzapata.iconify.Iconify;

public class FontIconSetup {
    public static void register(IconFontDescriptor fontDescriptor) {
        Iconify.with(fontDescriptor);
    }
}
