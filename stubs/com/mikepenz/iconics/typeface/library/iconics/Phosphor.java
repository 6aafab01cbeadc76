// Stands in for Iconics' Phosphor icon set (not served by Maven Central): the icons that the
// app names, looked up by name; each is drawn as a placeholder by IconicsDrawable.
package com.mikepenz.iconics.typeface.library.iconics;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public class Phosphor implements ITypeface {

    public static final Phosphor INSTANCE = new Phosphor();

    @Override
    public String getMappingPrefix() {
        return "pho";
    }

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    public enum Icon implements IIcon {
        pho_copy,
        pho_heart,
        pho_heart_fill,
        pho_truck,
        pho_warning;

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return (char) (0xF000 + ordinal());
        }
    }
}
