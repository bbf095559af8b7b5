package com.pm.android.fonticonlib.pm_bold;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * Font descriptor pairing the bold TTF asset with the PmBoldFontIcons set.
 */
public class PmBoldFontDescriptor implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "peoplemediafont-bold-webfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return PmBoldFontIcons.values();
    }
}
