// Stands in for PRDownloader's AppDbHelper (com.downloader.database): remembers the url of each
// partial download, so that a later start resumes it, and when it was last written.
package lib.downloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DownloadDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "downloads";

    public DownloadDatabase(Context context) {
        super(context, "downloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PRDownloader's table also keeps an ETag and a downloaded-bytes count. This stub has
        // neither, so a resume depends only on the stored url and the length of the temp file.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, dir_path TEXT,"
                + " file_name TEXT, total_bytes INTEGER, last_modified_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized String findUrl(int id) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void save(int id, String url, String dirPath, String fileName, long totalBytes) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("url", url);
        values.put("dir_path", dirPath);
        values.put("file_name", fileName);
        values.put("total_bytes", totalBytes);
        values.put("last_modified_at", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void remove(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void removeOlderThan(int days) {
        String before = String.valueOf(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000);
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"dir_path", "file_name"},
                "last_modified_at < ?", new String[]{before}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0), cursor.getString(1) + ".temp").delete();
            }
        } finally {
            cursor.close();
        }
        getWritableDatabase().delete(TABLE, "last_modified_at < ?", new String[]{before});
    }
}
