/*
 * Describes the Match icon font to Iconify: its TTF file name and the MatchFontIcons characters it
 * contains.
 */
package com.pm.android.fonticonlib.match;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class MatchFontDescriptor implements IconFontDescriptor{
    @Override
    public String ttfFileName() {
        return "match-regular-webfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return MatchFontIcons.values();
    }

}
