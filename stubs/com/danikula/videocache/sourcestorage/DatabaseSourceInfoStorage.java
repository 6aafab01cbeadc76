// Stands in for AndroidVideoCache's DatabaseSourceInfoStorage (com.danikula.videocache
// .sourcestorage): the content type last seen for each source url, kept in the app's preferences.
package com.danikula.videocache.sourcestorage;

import android.content.Context;
import android.content.SharedPreferences;

public class DatabaseSourceInfoStorage {

    private final SharedPreferences preferences;

    public DatabaseSourceInfoStorage(Context context) {
        preferences = context.getSharedPreferences("video_cache_sources", Context.MODE_PRIVATE);
    }

    public String getMime(String url) {
        return preferences.getString(url, null);
    }

    public void putMime(String url, String mime) {
        preferences.edit().putString(url, mime).apply();
    }
}
