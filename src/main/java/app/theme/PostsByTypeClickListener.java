/*
 * Routes taps in a type row. An item tap opens that product's page, and the row button runs the
 * HomepageItem's first-item-as-image intent with postRoot as the host view.
 */
package app.theme;

import app.model.ProductInfo;
import app.ui.adapter.ItemListAdapter;
import app.util.AppUtils;

import java.util.List;

public class PostsByTypeClickListener implements ItemListAdapter.ItemListener {

    public final PostsByTypeCallback owner;
    public final List<ProductInfo> products;

    public PostsByTypeClickListener(PostsByTypeCallback owner, List<ProductInfo> products) {
        this.owner = owner;
        this.products = products;
    }

    @Override
    public void onItemClick(int position) {

        // position indexes the fetched list that was shown, and the product page opens with the
        // fixed arguments 0 and "".
        AppUtils.openProductPage(owner.renderer.activity, owner.renderer.rootConfig, owner.renderer.database, owner.postRoot, products.get(position), 0, "");

    }

    @Override
    public void onButtonClick() {

        new IntentRouter(owner.renderer.rootConfig, owner.renderer.database, owner.renderer.activity, owner.postRoot).handleAction(owner.item.getLinePostFirstItemAsImageIntentType(), owner.item.getLinePostFirstItemAsImageIntentData());

    }

}
