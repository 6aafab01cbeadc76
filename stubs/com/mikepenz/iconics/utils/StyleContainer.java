// Stands in for Iconics' com.mikepenz.iconics.utils.StyleContainer (not served by Maven
// Central): where an icon or a kept span goes in a styled text.
package com.mikepenz.iconics.utils;

import android.text.ParcelableSpan;
import android.text.style.CharacterStyle;

import com.mikepenz.iconics.typeface.ITypeface;

public class StyleContainer {

    public int startIndex;
    public int endIndex;
    public String icon;
    public ITypeface font;
    public ParcelableSpan span;
    public CharacterStyle style;
    public int flags;

    public StyleContainer(int startIndex, int endIndex, String icon, ITypeface font,
                          ParcelableSpan span, CharacterStyle style, int flags) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.icon = icon;
        this.font = font;
        this.span = span;
        this.style = style;
        this.flags = flags;
    }

    public StyleContainer(int startIndex, int endIndex, String icon, ITypeface font) {
        this(startIndex, endIndex, icon, font, null, null, 0);
    }
}
