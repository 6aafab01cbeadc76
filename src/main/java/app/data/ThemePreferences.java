/*
 * Stores theme and reading settings as strings in the app's default SharedPreferences, read back
 * with an empty-string default. Boolean flags are written as "1" or "0", and read as true for any
 * stored value except "" and "0", so an unset flag is false. Font size and line spacing fall back
 * first to a caller-supplied value, then to a built-in default, and are clamped to fixed ranges.
 * The alias methods at the end hold no state of their own. Each delegates to the DarkTheme,
 * DarkThemeByOS or KeepLight accessors.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.style.StyleUtils;
import app.util.AppUtils;

public class ThemePreferences {

    public final SharedPreferences preferences;

    public ThemePreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        // A missing key returns "", which the is* methods treat as false.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        StyleUtils.putString(preferences, key, value);
    }

    public void setRecreateJustForThemeSwitch(boolean status) {
        // Stored as "1" or "0" and read back by isRecreateJustForThemeSwitch.
        String stringStatus = (status) ? "1" : "0";
        StyleUtils.putString(preferences, "RecreateJustForThemeSwitch", stringStatus);
    }

    public void setDarkThemeChangedByUser() {
        // Only ever writes "1". No method of this class reads or clears this key.
        StyleUtils.putString(preferences, "DarkThemeChangedByUser", "1");
    }

    /**
     * An unset value uses predefinedValueFromProperties when AppUtils.isDigits accepts it, else "2". The result
     * is clamped to 0..14, so 20 gives 14 and -3 gives 0.
     */
    public int getFontLineSpace(String predefinedValueFromProperties) {
        String lineSpaceStr = preferences.getString("user_selected_font_line_space", "");
        if (lineSpaceStr.equals("")) {
            lineSpaceStr = (AppUtils.isDigits(predefinedValueFromProperties)) ? predefinedValueFromProperties : "2";
        }
        int lineSpaceInt = AppUtils.parseIntOrZero(lineSpaceStr);
        lineSpaceInt = (lineSpaceInt > 14) ? 14 : lineSpaceInt;
        lineSpaceInt = (lineSpaceInt < 0) ? 0 : lineSpaceInt;
        return lineSpaceInt;
    }

    public int getFontSize(String predefinedValueFromProperties) {
        String fontSizeStr = preferences.getString("user_selected_font_size", "");
        if (fontSizeStr.equals("")) {
            // With no stored size, a digits-only caller value is used, else 14. The result is
            // clamped to 12..22, so 30 gives 22 and 8 gives 12.
            fontSizeStr = (AppUtils.isDigits(predefinedValueFromProperties)) ? predefinedValueFromProperties : "14";
        }
        int fontSizeInt = AppUtils.parseIntOrZero(fontSizeStr);
        fontSizeInt = (fontSizeInt > 22) ? 22 : fontSizeInt;
        fontSizeInt = (fontSizeInt < 12) ? 12 : fontSizeInt;
        return fontSizeInt;
    }

    public boolean isDarkTheme() {
        String darkThemeStr = preferences.getString("DarkTheme", "");
        // Any stored value other than "" or "0" counts as true, e.g. "1" or "yes". The same rule
        // holds for the three is* methods below.
        return !(darkThemeStr.equals("") || darkThemeStr.equals("0"));
    }

    public boolean isDarkThemeByOS() {
        String darkThemeByOsStr = preferences.getString("DarkThemeByOS", "");
        return !(darkThemeByOsStr.equals("") || darkThemeByOsStr.equals("0"));
    }

    public boolean isKeepLight() {
        String darkThemeByOsStr = preferences.getString("KeepLight", "");
        return !(darkThemeByOsStr.equals("") || darkThemeByOsStr.equals("0"));
    }

    public boolean isRecreateJustForThemeSwitch() {
        String darkThemeStatus = preferences.getString("RecreateJustForThemeSwitch", "");
        return !(darkThemeStatus.equals("") || darkThemeStatus.equals("0"));
    }

    public void setDarkTheme(boolean status) {
        String stringStatus = (status) ? "1" : "0";
        StyleUtils.putString(preferences, "DarkTheme", stringStatus);
    }

    public void setDarkThemeByOS(boolean status) {
        String stringStatus = (status) ? "1" : "0";
        StyleUtils.putString(preferences, "DarkThemeByOS", stringStatus);
    }

    public void setKeepLight(boolean status) {
        String stringStatus = (status) ? "1" : "0";
        StyleUtils.putString(preferences, "KeepLight", stringStatus);
    }

    /**
     * These six setters all write DarkThemeByOS. So setFollowSystem(true) makes
     * isFollowSystemTheme(), isFollowSystem() and isDarkThemeByOS() all return true.
     */
    public void setFollowSystemTheme(boolean status) { setDarkThemeByOS(status); }
    public void setFollowSystem(boolean status) { setDarkThemeByOS(status); }
    public void setDependOnDevice(boolean status) { setDarkThemeByOS(status); }
    public void setAutoDarkMode(boolean status) { setDarkThemeByOS(status); }
    public void setFollowingSystemTheme(boolean status) { setDarkThemeByOS(status); }
    public void setFollowDeviceTheme(boolean status) { setDarkThemeByOS(status); }
    public boolean isFollowSystemTheme() { return isDarkThemeByOS(); }
    public boolean isFollowSystem() { return isDarkThemeByOS(); }
    /**
     * Night mode shares the DarkTheme key, and isKeepScreenOn and setToggleEnabled share
     * KeepLight. Each pair is interchangeable with setDarkTheme/isDarkTheme or
     * setKeepLight/isKeepLight.
     */
    public void setNightMode(boolean status) { setDarkTheme(status); }
    public boolean isNightMode() { return isDarkTheme(); }
    public boolean isKeepScreenOn() { return isKeepLight(); }
    public void setToggleEnabled(boolean status) { setKeepLight(status); }
}
