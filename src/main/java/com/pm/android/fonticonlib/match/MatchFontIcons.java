package com.pm.android.fonticonlib.match;

import com.joanzapata.iconify.Icon;

/**
 * Icons of the match font; the app draws none of them yet, so the set is empty.
 */
public enum MatchFontIcons implements Icon {
        /**
         * The semicolon ends an empty list of constants; new icons go before it.
         */
        ;

    char glyph;

    MatchFontIcons(char glyph) {
        this.glyph = glyph;
    }

    @Override
    public String key() {
        // Underscores become hyphens, so a constant NAME_ONE has the key "NAME-ONE".
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return glyph;
    }
}
