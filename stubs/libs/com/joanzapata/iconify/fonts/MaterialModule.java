// Stand-in for Iconify's MaterialModule (not served here): a font module that offers no icons, so its font is never loaded.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class MaterialModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "material-icons.ttf";
    }

    @Override
    public Icon[] characters() {
        return new Icon[0];
    }
}
