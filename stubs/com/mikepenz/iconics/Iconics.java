// Stands in for Iconics' com.mikepenz.iconics.Iconics (not served by Maven Central): set up
// with the application context, registers icon sets, and holds the text-styling options.
package com.mikepenz.iconics;

import android.content.Context;
import android.text.style.CharacterStyle;

import com.mikepenz.iconics.typeface.ITypeface;
import com.mikepenz.iconics.utils.IconicsLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class Iconics {

    public static final String TAG = "Iconics";

    public static IconicsLogger logger = IconicsLogger.DEFAULT;

    private Iconics() {
    }

    public static void init(Context context) {
        IconicsHolder.setApplicationContext(context);
    }

    public static boolean registerFont(ITypeface font) {
        IconicsHolder.FONTS.put(font.getMappingPrefix(), font);
        return true;
    }

    public static class Builder {
        public final List<CharacterStyle> styles = new LinkedList<>();
        public final HashMap<String, List<CharacterStyle>> stylesFor = new HashMap<>();
        public final List<ITypeface> fonts = new LinkedList<>();
    }
}
