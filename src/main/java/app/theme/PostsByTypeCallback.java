/*
 * Receives the result of a product fetch by type for one row. An error hides the loading indicator
 * and the list and shows the server's error message. A success fills a horizontal RecyclerView
 * with the products and attaches a click listener. Nothing runs once the activity is destroyed, so
 * a late response never touches views of a finished screen.
 */
package app.theme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.model.ErrorResponse;
import app.model.HomepageItem;
import app.model.ProductInfo;
import app.ui.adapter.ItemListAdapter;
import app.util.AppUtils;

import java.util.List;

public class PostsByTypeCallback implements OnlineDAO.PostListListener {

    public final HomeItemRenderer renderer;
    public final AVLoadingIndicatorView loading;
    public final RecyclerView recycler;
    /**
     * Holds the type string the row was requested with.
     */
    public final String json;
    public final HomepageItem item;
    public final LinearLayout postRoot;
    public final TextView errorText;
    public final TextView errorTextData;

    public PostsByTypeCallback(HomeItemRenderer renderer, AVLoadingIndicatorView loading, RecyclerView recycler, String json,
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

        // The error texts replace the loading indicator. The order error text was set when the row
        // was built, and only the message line changes here.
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
            renderer.database.savePostsByCat(AppUtils.parseIntOr(json, -1), ProductInfo.toJson(products) );
            final ItemListAdapter adapterRec = new ItemListAdapter(item.getBoldText(), products, renderer.activity, renderer.strings, renderer.theme, item, renderer.typefaces, renderer.nightMode);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(renderer.activity, LinearLayoutManager.HORIZONTAL, false);
            recycler.setClipToPadding(false);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.setVisibility(View.VISIBLE);
            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recycler.setAdapter(adapterRec);
            // Taps index this products list, in the same order the adapter displays it.
            adapterRec.listener = new PostsByTypeClickListener(this, products);

        }

    }

}
