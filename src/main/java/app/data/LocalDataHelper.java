/*
 * Opens an asset-backed SQLite database when constructed, and rewrites the data column of the
 * settings row whose datakey is rootconfig.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import app.style.StyleUtils;

public class LocalDataHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "localdata.db";
    private static final int DATABASE_VERSION = 453;
    public SQLiteDatabase database;

    public LocalDataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Any installed copy older than DATABASE_VERSION is replaced by the copy from the assets,
        // which discards local changes.
        setForcedUpgrade(DATABASE_VERSION);
        database = getReadableDatabase();
    }

    public void saveConfig(String iniData) {
        if (database.isOpen()) {
            ContentValues cv = StyleUtils.contentValuesOf("data", iniData);
            // This only updates. If no row has datakey rootconfig, nothing is written.
            database.update("settings", cv, "datakey='" + "rootconfig" + "'", null);
        }
    }
}
