/*
 * Loads twelve typefaces from the app's assets, a regular and a bold file for each of six
 * families, once per instance, and hands them out by family name. getTypeface maps a name and a
 * bold flag to one of these faces. getUserTypeface and getUserFontName let a non-empty
 * "user_selected_font" in the default SharedPreferences replace the requested name. The
 * environment lookup ignores that user choice, while the content lookup applies it.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class FontManager {

    public Context context;
    public Typeface vazirTypeface, vazirBoldTypeface, sahelTypeface, sahelBoldTypeface,
            shabnamTypeface, shabnamBoldTypeface, yekanTypeface, yekanBoldTypeface, sansTypeface,
            sansBoldTypeface, danaTypeface, danaBoldTypeface;

    /**
     * Every asset is read here, so a missing font file fails at construction rather than at
     * lookup. Each DialogBuilder creates its own manager, which repeats these twelve loads.
     */
    public FontManager(Context context) {
        vazirTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/vazir.ttf");
        vazirBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/vazirb.ttf");

        shabnamTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/shabnam.ttf");
        shabnamBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/shabnamb.ttf");

        sahelTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sahel.ttf");
        sahelBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sahelb.ttf");

        yekanTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/yekan.ttf");
        yekanBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/yekanb.ttf");

        sansTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sans.ttf");
        sansBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sansb.ttf");

        danaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/dana.ttf");
        danaBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/danab.ttf");

        this.context = context;
    }

    public Typeface getTypeface(String name, boolean bold) {
        // This bold vazir face is the fallback for any unknown name, even when bold is false. For
        // example, getTypeface("arial", false) returns vazirBoldTypeface. A null name throws in
        // the switch.
        Typeface f = vazirBoldTypeface;

        if (bold) {
            // Names are matched exactly and case-sensitively, so "Vazir" falls through to the
            // fallback face.
            switch (name) {
                case "vazir":
                    f = vazirBoldTypeface;
                    break;
                case "shabnam":
                    f = shabnamBoldTypeface;
                    break;
                case "sahel":
                    f = sahelBoldTypeface;
                    break;
                case "yekan":
                    f = yekanBoldTypeface;
                    break;
                case "sans":
                    f = sansBoldTypeface;
                    break;
                case "dana":
                    f = danaBoldTypeface;
                    break;
            }
        } else {
            switch (name) {
                case "vazir":
                    f = vazirTypeface;
                    break;
                case "shabnam":
                    f = shabnamTypeface;
                    break;
                case "sahel":
                    f = sahelTypeface;
                    break;
                case "yekan":
                    f = yekanTypeface;
                    break;
                case "sans":
                    f = sansTypeface;
                    break;
                case "dana":
                    f = danaTypeface;
                    break;
            }
        }

        return f;
    }

    public Typeface getUserTypeface(String name, boolean bold) {
        // Preferences are read on every call, so a newly saved selection applies to the next
        // lookup without recreating the manager.
        SharedPreferences def = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedFont = def.getString("user_selected_font", "");
        String fontName = name;
        if (!selectedFont.equals("")) {
            fontName = selectedFont;
        }
        Typeface f = getTypeface(fontName, bold);
        return f;
    }

    /**
     * Applies the same override rule as getUserTypeface but returns the name. For example, a
     * stored "dana" with name "sahel" gives "dana", and an empty stored value gives "sahel".
     */
    public String getUserFontName(String name) {
        SharedPreferences def = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedFont = def.getString("user_selected_font", "");
        String fontName = name;
        if (!selectedFont.equals("")) {
            fontName = selectedFont;
        }
        return fontName;
    }

    public Typeface getEnvironmentTypeface(String name, boolean bold) { return getTypeface(name, bold); }
    /**
     * Content text honours the user's font choice, while environment text above always uses the
     * configured name.
     */
    public Typeface getContentTypeface(String name, boolean bold) { return getUserTypeface(name, bold); }
}
