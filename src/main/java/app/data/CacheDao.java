/*
 * Wraps the SQLite database opened by LocalDataHelper and stores app data as JSON text. Single
 * values live in a settings table keyed by datakey. Per-id rows live in cache tables for posts,
 * post lists by category or by id string, quizzes, liked posts and quiz answers. Writers either
 * serialise with Gson or take JSON that is already built. Readers fetch one row, take the text
 * from a fixed column and parse it. They return null, an empty string or an empty list when the
 * database is closed or nothing usable is stored. Methods that query the database directly first
 * check isOpen, so calls made after it closes do nothing.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AppBootstrap;
import app.model.ProductInfo;
import app.model.QuestionAnswer;
import app.model.QuizInfo;
import app.model.ShippingAddress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CacheDao {

    /**
     * Owns the open database and the routine that stores the root config.
     */
    public LocalDataHelper cache;
    /**
     * Both names point to the same database object, taken from the helper at construction; the
     * methods below use cache.database directly.
     */
    public SQLiteDatabase db, database;

    public CacheDao(Context context) {
        cache = new LocalDataHelper(context);
        db = database = cache.database;
    }

    /**
     * Serialises the whole AppBootstrap with a new Gson and hands the text to the helper's
     * saveConfig; unlike the other writers, this method makes no isOpen check.
     */
    public void saveRootConfig(AppBootstrap rootConfig) {
        cache.saveConfig(new Gson().toJson(rootConfig));
    }

    /**
     * A manual upsert: it counts rows with this post_id, inserts when there are none, and
     * otherwise replaces only post_json. For example, the first call for id 7 inserts (7, json),
     * and a later call overwrites that json. Only the count is needed, so the cursor is closed
     * before writing.
     */
    public void savePost(int id, String productInfoJson) {
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select * from post_cache where post_id = " + id, null);
            int count = cursor.getCount();
            cursor.close();
            if (count <= 0) {
                ContentValues values = new ContentValues();
                values.put("post_id", id);
                values.put("post_json", productInfoJson);
                cache.database.insert("post_cache", null, values);
            } else {
                ContentValues values = new ContentValues();
                values.put("post_json", productInfoJson);
                cache.database.update("post_cache", values, "post_id=" + id, null);
            }
        }
    }

    /**
     * Uses the same count-then-insert-or-update pattern as savePost, keyed by cat_id and storing a
     * whole list's JSON in posts_json.
     */
    public void savePostsByCat(int catId, String postsJson) {
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select * from post_list_by_cat_cache where cat_id = " + catId, null);
            int count = cursor.getCount();
            cursor.close();
            if (count <= 0) {
                ContentValues values = new ContentValues();
                values.put("cat_id", catId);
                values.put("posts_json", postsJson);
                cache.database.insert("post_list_by_cat_cache", null, values);
            } else {
                ContentValues values = new ContentValues();
                values.put("posts_json", postsJson);
                cache.database.update("post_list_by_cat_cache", values, "cat_id=" + catId, null);
            }
        }
    }

    /**
     * Expects a settings row with the key 'rootconfig' to exist. Stored text of "off" or "" means
     * no config and returns null; any other text is parsed with Gson.
     */
    public AppBootstrap getRootConfig() {
        AppBootstrap rootConfig = null;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='rootconfig'", null);
            cursor.moveToPosition(0);
            String rootConfigJson = cursor.getString(0);
            cursor.close();
            if (!rootConfigJson.equals("off") && !rootConfigJson.equals("")) {
                rootConfig = new Gson().fromJson(rootConfigJson, AppBootstrap.class);
            }
        }
        return rootConfig;
    }

    /**
     * SQLite table names ignore case, so Post_cache is the same table as post_cache. Blank JSON
     * returns null. A parse failure is printed and also returns null.
     */
    public ProductInfo getCachedPost(int postId) {
        ProductInfo productInfo = null;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select * from Post_cache where post_id = " + postId, null);
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                // The third column holds the cached JSON
                String postJson = cursor.getString(2);
                if (postJson.trim().length() > 0) {
                    try {
                        productInfo = new Gson().fromJson(postJson, ProductInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }
        return productInfo;
    }

    /**
     * Follows the same lookup as getCachedPost, keyed by quiz_id in quiz_cache, with the JSON in
     * the third column.
     */
    public QuizInfo getCachedQuiz(int id) {
        QuizInfo quizInfo = null;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select * from quiz_cache where quiz_id = " + id, null);
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                String quizJson = cursor.getString(2);
                if (quizJson.trim().length() > 0) {
                    try {
                        quizInfo = new Gson().fromJson(quizJson, QuizInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }
        return quizInfo;
    }

    /**
     * A null result covers three cases: no row, blank JSON, or a failed parse. Whatever
     * ProductInfo.fromJson returns for a stored list is passed through as it is.
     */
    public List<ProductInfo> getCachedPostsByCat(int catId) {
        List<ProductInfo> productInfos = null;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select * from post_list_by_cat_cache where cat_id = " + catId, null);
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                String postsJson = cursor.getString(2);
                if (postsJson.trim().length() > 0) {
                    try {
                        productInfos = ProductInfo.fromJson(postsJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }
        return productInfos;
    }

    public List<ProductInfo> getCachedPostsByIds(String postsIds) {
        List<ProductInfo> productInfos = null;
        if (cache.database.isOpen()) {
            // The key is the whole ids string, bound as a parameter and matched as exact text, so
            // "1,2,3" and "3,2,1" are separate entries. A null postsIds is looked up as the text
            // "null".
            Cursor cursor = cache.database.rawQuery("select * from post_list_by_ids_cache where posts_ids = ?", new String[]{String.valueOf(postsIds)});
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                String postsJson = cursor.getString(2);
                if (postsJson.trim().length() > 0) {
                    try {
                        productInfos = ProductInfo.fromJson(postsJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }
        return productInfos;
    }

    /**
     * True when any liked_posts row has this post_id. The cursor is closed on both branches,
     * before the flag is set.
     */
    public boolean isPostLiked(int postId) {
        boolean liked = false;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select * from liked_posts where post_id='" + postId + "'", null);
            if (cursor.getCount() <= 0) {
                cursor.close();
            } else {
                cursor.close();
                liked = true;
            }
        }
        return liked;
    }

    public List<QuestionAnswer> getLastQuizAnswers(int quizId) {
        List<QuestionAnswer> answers = null;
        if (cache.database.isOpen()) {
            // "order by id desc limit 1" selects the row with the highest id for this quiz. A
            // parse failure is printed and returns null.
            Cursor cursor = cache.database.rawQuery("select * from quiz_user_answers where quiz_id = " + quizId + " order by id desc limit 1", null);
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                String answersJson = cursor.getString(2);
                try {
                    answers = QuestionAnswer.parseQuestionAnswerList(answersJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return answers;
    }

    public List<List<QuestionAnswer>> getQuizAnswerHistory(int quizId) {
        ArrayList<List<QuestionAnswer>> history = new ArrayList<>();
        if (cache.database.isOpen()) {
            // Reads at most 10 rows. With no ORDER BY, SQLite decides which rows come back and in
            // what order. Unlike getLastQuizAnswers, a parse exception is not caught here; it
            // propagates after finally closes the cursor.
            Cursor cursor = cache.database.rawQuery("select * from quiz_user_answers where quiz_id = " + quizId + " limit 10", null);
            int count = cursor.getCount();
            try {
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    history.add(QuestionAnswer.parseQuestionAnswerList(cursor.getString(2)));
                }
            } finally {
                cursor.close();
            }
        }
        return history;
    }

    /**
     * Works like getRootConfig, but the emptiness test trims first, so whitespace-only text also
     * counts as no address.
     */
    public ShippingAddress getShippingData() {
        ShippingAddress shippingAddress = null;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='shipping_data'", null);
            cursor.moveToPosition(0);
            String shippingDataJson = cursor.getString(0);
            cursor.close();
            if (!shippingDataJson.equals("off") && !shippingDataJson.trim().equals("")) {
                shippingAddress = new Gson().fromJson(shippingDataJson, ShippingAddress.class);
            }
        }
        return shippingAddress;
    }

    /**
     * Returns the trimmed text, or "" when the database is closed; getUserId delegates here.
     */
    public String getLoginData() {
        String loginData;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='login_data'", null);
            cursor.moveToPosition(0);
            String data = cursor.getString(0);
            cursor.close();
            loginData = data.trim();
        } else {
            loginData = "";
        }
        return loginData;
    }

    /**
     * Returns the stored text trimmed, without parsing; splitting the ids is up to the caller.
     */
    public String getReadMessagesIds() {
        String readMessagesIds;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='read_messages_ids'", null);
            cursor.moveToPosition(0);
            String data = cursor.getString(0);
            cursor.close();
            readMessagesIds = data.trim();
        } else {
            readMessagesIds = "";
        }
        return readMessagesIds;
    }

    /**
     * True only when the trimmed login_data is non-empty, so stored "  " counts as not logged in;
     * isLoggedIn delegates here.
     */
    public boolean hasLoginData() {
        boolean hasData = false;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='login_data'", null);
            cursor.moveToPosition(0);
            String loginData = cursor.getString(0);
            cursor.close();
            if (loginData.trim().length() > 0) {
                hasData = true;
            }
        }
        return hasData;
    }

    /**
     * The setters only update the data column of an existing settings row. update inserts nothing,
     * so a key with no row stays missing and the call has no effect.
     */
    public void setLoginData(String username) {
        if (cache.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("data", username);
            cache.database.update("settings", values, "datakey='login_data'", null);
        }
    }

    public void setShowName(String name) {
        if (cache.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("data", name);
            cache.database.update("settings", values, "datakey='show_name'", null);
        }
    }

    public void setShippingData(String shippingData) {
        if (cache.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("data", shippingData);
            cache.database.update("settings", values, "datakey='shipping_data'", null);
        }
    }

    /**
     * login_data_temp is a separate key from login_data; no getter in this class reads it.
     */
    public void setLoginDataTemp(String string) {
        if (cache.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("data", string);
            cache.database.update("settings", values, "datakey='login_data_temp'", null);
        }
    }

    public void setIdentity(String identity) {
        if (cache.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("data", identity);
            cache.database.update("settings", values, "datakey='identity'", null);
        }
    }

    /**
     * Like the other settings getters, this one expects the 'identity' row to exist and returns ""
     * when the database is closed.
     */
    public String getIdentity() {
        String identity;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='identity'", null);
            cursor.moveToPosition(0);
            String data = cursor.getString(0);
            cursor.close();
            identity = data.trim();
        } else {
            identity = "";
        }
        return identity;
    }

    public String getShowName() {
        String showName;
        if (cache.database.isOpen()) {
            Cursor cursor = cache.database.rawQuery("select data from settings where datakey='show_name'", null);
            cursor.moveToPosition(0);
            String data = cursor.getString(0);
            cursor.close();
            showName = data.trim();
        } else {
            showName = "";
        }
        return showName;
    }

    /**
     * These aliases delegate to the methods above without adding any logic.
     */
    public String getUserId() { return getLoginData(); }
    public boolean isLoggedIn() { return hasLoginData(); }
    public AppBootstrap getBootstrap() { return getRootConfig(); }
    public void saveAppData(AppBootstrap rootConfig) { saveRootConfig(rootConfig); }
}
