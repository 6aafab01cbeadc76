// Stands in for Iconics' com.mikepenz.iconics.typeface.ITypeface (not served by Maven Central):
// an icon set. No icon font can be had here, so a set has no font resource and the
// platform's default typeface.
package com.mikepenz.iconics.typeface;

import android.graphics.Typeface;

public interface ITypeface {

    String getMappingPrefix();

    IIcon getIcon(String key);

    default int getFontRes() {
        return 0;
    }

    default Typeface getRawTypeface() {
        return Typeface.DEFAULT;
    }
}
