/*
 * Describes the regular PM icon font to Iconify by pairing its TTF file with every PmFontIcons
 * constant.
 */
package com.pm.android.fonticonlib.pm;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class PmFontDescriptor implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "peoplemediafont-regular-webfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return PmFontIcons.values();
    }
}
