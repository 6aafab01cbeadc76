// Stands in for Iconics' com.mikepenz.iconics.IconicsHolder (not served by Maven Central):
// the application context and the registered icon sets, by mapping prefix.
package com.mikepenz.iconics;

import android.content.Context;

import com.mikepenz.iconics.typeface.ITypeface;

import java.util.HashMap;
import java.util.Map;

public final class IconicsHolder {

    public static final Map<String, ITypeface> FONTS = new HashMap<>();

    private static Context applicationContext;

    private IconicsHolder() {
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) throw new IllegalStateException("Iconics.init() not yet executed");
        return applicationContext;
    }

    static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
