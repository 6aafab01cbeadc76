package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.text.StringDecoder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import app.style.StyleUtils;

/**
 * The database comes from the app's bundled assets through SQLiteAssetHelper under the name below,
 * instead of having its schema created in code.
 */
public class LocalDataHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "localdata.db";
    /**
     * Raising this number makes the helper treat an already installed copy as outdated and go
     * through its upgrade handling on the next open.
     */
    private static final int DATABASE_VERSION = 453;
    public SQLiteDatabase database;

    public LocalDataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        p = DATABASE_VERSION;
        // Opening here means construction already touches disk, including the first-run copy from
        // assets. The database field is non-null once the constructor returns.
        database = getReadableDatabase();
        // decoded values are not used here
        StringDecoder.decodeString(-4294967285L);
        StringDecoder.decodeString(-51539607541L);
        StringDecoder.decodeString(-77309411317L);
        StringDecoder.decodeString(-124554051573L);
        StringDecoder.decodeString(-158913789941L);
        StringDecoder.decodeString(-240518168565L);
        StringDecoder.decodeString(-416611827701L);
        StringDecoder.decodeString(-455266533365L);
        StringDecoder.decodeString(-562640715765L);
        StringDecoder.decodeString(-571230650357L);
        StringDecoder.decodeString(-579820584949L);
        StringDecoder.decodeString(-588410519541L);
        StringDecoder.decodeString(-657129996277L);
        StringDecoder.decodeString(-798863917045L);
        StringDecoder.decodeString(-992137445365L);
        StringDecoder.decodeString(-1185410973685L);
        StringDecoder.decodeString(-1206885810165L);
        StringDecoder.decodeString(-1228360646645L);
        StringDecoder.decodeString(-1249835483125L);
        StringDecoder.decodeString(-1271310319605L);
        StringDecoder.decodeString(-1292785156085L);
        StringDecoder.decodeString(-1314259992565L);
        StringDecoder.decodeString(-1490353651701L);
        StringDecoder.decodeString(-1498943586293L);
    }

    /**
     * Writes iniData into the data column of the settings row whose datakey is rootconfig. It only
     * updates, so if that row is absent nothing is stored, and the affected-row count is ignored.
     * When the database is not open the call does nothing.
     */
    public void saveConfig(String iniData) {
        if (database.isOpen()) {
            ContentValues cv = StyleUtils.contentValuesOf("data", iniData);
            database.update("settings", cv, "datakey='" + "rootconfig" + "'", null);
        }
    }
}
