// Stands in for Iconics' com.mikepenz.iconics.utils.IconicsLogger (not served by Maven
// Central): the library's log, by default the platform log.
package com.mikepenz.iconics.utils;

import android.util.Log;

public interface IconicsLogger {

    IconicsLogger DEFAULT = (priority, tag, msg, t) -> {
        Log.println(priority, tag, msg);
        if (t != null) Log.println(priority, tag, Log.getStackTraceString(t));
    };

    void log(int priority, String tag, String msg, Throwable t);
}
