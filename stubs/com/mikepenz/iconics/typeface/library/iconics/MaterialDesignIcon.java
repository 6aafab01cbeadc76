// Stands in for the "mdi" Iconics icon set (not served by Maven Central): the icons that the
// app names, looked up by name; each is drawn as a placeholder by IconicsDrawable.
package com.mikepenz.iconics.typeface.library.iconics;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public class MaterialDesignIcon implements ITypeface {

    public static final MaterialDesignIcon INSTANCE = new MaterialDesignIcon();

    @Override
    public String getMappingPrefix() {
        return "mdi";
    }

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    public enum Icon implements IIcon {
        mdi_account_outline,
        mdi_alert,
        mdi_checkbox_blank_circle_outline,
        mdi_checkbox_blank_outline,
        mdi_checkbox_intermediate,
        mdi_checkbox_marked,
        mdi_checkbox_marked_circle_outline,
        mdi_check_all,
        mdi_close,
        mdi_close_circle_outline,
        mdi_fullscreen,
        mdi_fullscreen_exit,
        mdi_lock,
        mdi_pause,
        mdi_play,
        mdi_refresh,
        mdi_ticket_percent;

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return (char) (0xE000 + ordinal());
        }
    }
}
