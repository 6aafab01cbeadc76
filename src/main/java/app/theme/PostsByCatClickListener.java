/*
 * Routes taps in a fetched category row. An item tap opens that product's page, and the row button
 * runs the HomepageItem's first-item-as-image intent with postRoot as the host view.
 */
package app.theme;

import app.model.ProductInfo;
import app.ui.adapter.ItemListAdapter;
import app.util.AppUtils;

import java.util.List;

public class PostsByCatClickListener implements ItemListAdapter.ItemListener {

    public final PostsByCatCallback owner;
    public final List<ProductInfo> products;

    public PostsByCatClickListener(PostsByCatCallback owner, List<ProductInfo> products) {
        this.owner = owner;
        this.products = products;
    }

    @Override
    public void onItemClick(int position) {

        // position indexes the list that was fetched and shown, so it must match the adapter's
        // order.
        AppUtils.openProductPage(owner.renderer.activity, owner.renderer.rootConfig, owner.renderer.database, owner.postRoot, products.get(position), 0, "");

    }

    @Override
    public void onButtonClick() {

        new IntentRouter(owner.renderer.rootConfig, owner.renderer.database, owner.renderer.activity, owner.postRoot).handleAction(owner.item.getLinePostFirstItemAsImageIntentType(), owner.item.getLinePostFirstItemAsImageIntentData());

    }

}
