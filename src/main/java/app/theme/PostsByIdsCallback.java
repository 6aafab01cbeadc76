/*
 * Receives the result of a product fetch by id list. On error it shows the server message in place
 * of the list. On success it writes the products into the post_list_by_ids_cache table through the
 * raw SQLite database and fills a horizontal RecyclerView. Both paths are skipped once the
 * activity is destroyed.
 */
package app.theme;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.data.LocalDataHelper;
import app.model.ErrorResponse;
import app.model.HomepageItem;
import app.model.ProductInfo;
import app.ui.adapter.ItemListAdapter;

import java.util.List;

public class PostsByIdsCallback implements OnlineDAO.PostListListener {

    public final HomeItemRenderer renderer;
    public final AVLoadingIndicatorView loading;
    public final RecyclerView recycler;
    /**
     * Holds the exact id list string that was requested. It is the key column value for the cache
     * row.
     */
    public final String json;
    public final HomepageItem item;
    public final LinearLayout postRoot;
    public final TextView errorText;
    public final TextView errorTextData;

    public PostsByIdsCallback(HomeItemRenderer renderer, AVLoadingIndicatorView loading, RecyclerView recycler, String json,
                              HomepageItem item, LinearLayout postRoot, TextView errorText, TextView errorTextData) {
        this.renderer = renderer;
        this.loading = loading;
        this.recycler = recycler;
        this.json = json;
        this.item = item;
        this.postRoot = postRoot;
        this.errorText = errorText;
        this.errorTextData = errorTextData;
    }

    @Override
    public void onError7(ErrorResponse error) {

        if (!renderer.activity.isDestroyed()) {

            loading.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorTextData.setVisibility(View.VISIBLE);
            errorTextData.setText(error.getErrorMessage());

        }

    }

    @Override
    public void onSuccess(List<ProductInfo> products) {

        if (!renderer.activity.isDestroyed()) {

            loading.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);

            // Cache the fetched posts under their id list, replacing an existing entry
            String postsJson = ProductInfo.toJson(products);
            LocalDataHelper dataHelper = renderer.database.cache;
            // When the database is closed, caching is skipped, but the list is still displayed
            // below.
            if (dataHelper.database.isOpen()) {
                // The parameterised count checks for a row with the same id string. With no row a
                // new one is inserted; otherwise posts_json is updated in place, so each exact
                // string has one row. "1,2" and "2,1" are stored as separate rows.
                Cursor cursor = dataHelper.database.rawQuery("select * from post_list_by_ids_cache where posts_ids = ?", new String[]{json});
                int count = cursor.getCount();
                // The cursor is closed before the write so it is not left open.
                cursor.close();
                if (count <= 0) {
                    ContentValues values = new ContentValues();
                    values.put("posts_ids", json);
                    values.put("posts_json", postsJson);
                    dataHelper.database.insert("post_list_by_ids_cache", null, values);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("posts_json", postsJson);
                    dataHelper.database.update("post_list_by_ids_cache", values, "posts_ids=?", new String[]{json});
                }
            }

            final ItemListAdapter adapter = new ItemListAdapter(item.getBoldText(), products, renderer.activity, renderer.strings, renderer.theme, item, renderer.typefaces, renderer.nightMode);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(renderer.activity, LinearLayoutManager.HORIZONTAL, false);
            recycler.setClipToPadding(false);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.setVisibility(View.VISIBLE);
            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recycler.setAdapter(adapter);
            // Taps use this fetched products list, which is the same one the adapter displays.
            adapter.listener = new PostsByIdsClickListener(this, products);

        }

    }

}
