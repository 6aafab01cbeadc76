// Stands in for AndroidVideoCache's StorageUtils (com.danikula.videocache): only its logger, which
// writes to the platform log.
package com.danikula.videocache;

import android.util.Log;

public final class StorageUtils {

    public static final Logger LOG = new Logger("StorageUtils");

    private StorageUtils() {
    }

    public static final class Logger {

        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void warn(String message) {
            Log.w(tag, message);
        }
    }
}
