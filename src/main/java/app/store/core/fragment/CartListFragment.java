/*
 * Drives the cart list step inside CartActivity. onCreate reads the cached settings and strings
 * through CartStore. onCreateView binds the views and builds an OnlineDAO whose completion
 * triggers loadCart. The server's reply goes to showCart, which rebuilds the rows, saves the items
 * as JSON and sets the activity's cartItems and combineMode. Each row's buttons call setQuantity,
 * which updates the server and then calls loadCart again. gotoNext reads the activity fields that
 * showCart set to choose the next fragment.
 */
package app.store.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.almelix.tameshk.R;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import app.checkout.CartVerifyFragment;
import app.checkout.ProfileScreen;
import app.data.DetailResponseCallback2;
import app.data.ListResponseCallback;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.shop.core.data.CartStore;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;
import java.util.List;

/**
 * The cart's first step: the items in the user's cart on the server, each with its quantity
 * (changed with plus and minus, up to the item's limit for the user) and a delete button, the cart
 * total, and the button to the next step. The shipping step is skipped when the cart's kind needs
 * no shipping (AppUtils.isVisibleType).
 */
public class CartListFragment extends Fragment {
    /**
     * The host activity. The fragment reads and writes its public fields currentStep, cartItems,
     * combineMode and navigating.
     */
    public CartActivity cartActivity;
    public CartStore cartStore;
    public AppBootstrap bootstrap;
    public AppSettings settings;
    public StringResources strings;
    public OnlineDAO onlineDao;

    public View rootView;
    public AVLoadingIndicatorView loading;
    public LinearLayout emptyView;
    public TextView emptyText;
    public LinearLayout itemsHolder;
    public LinearLayout totalLayout;
    public TextView totalText;
    public CardView gotoNextCard;
    public TextView gotoNextText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // CartActivity.
        cartActivity = (CartActivity) getActivity();
        cartStore = new CartStore(cartActivity);
        // Settings and strings come from the local cache, not the server. They are read once here,
        // and every later method of this fragment uses these fields.
        bootstrap = cartStore.getSettings();
        settings = bootstrap.getAppConfig();
        strings = bootstrap.getAppText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart_list, container, false);
        loading = rootView.findViewById(R.id.loading);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyText = rootView.findViewById(R.id.empty_text);
        itemsHolder = rootView.findViewById(R.id.cart_items_holder);
        totalLayout = rootView.findViewById(R.id.total_layout);
        totalText = rootView.findViewById(R.id.total_text);
        gotoNextCard = rootView.findViewById(R.id.goto_next_card);
        gotoNextText = rootView.findViewById(R.id.goto_next_text);

        // Marks the activity as being on the cart step each time the view is created.
        cartActivity.currentStep = "cart";
        gotoNextText.setText(strings.getNext());
        gotoNextCard.setOnClickListener(v -> gotoNext());

        // The cart is requested only after OnlineDAO reports completion. An OnlineDAO error is
        // shown in the empty view instead of a list.
        onlineDao = new OnlineDAO(strings, settings, cartActivity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                loadCart();
            }

            @Override
            public void onError(String error) {
                showMessage(error);
            }
        });
        return rootView;
    }

    /** Asks the server for the user's cart. */
    public void loadCart() {
        loading.setVisibility(View.VISIBLE);
        // The holder is replaced on every load, so the handler left on onlineDao is always the one
        // for the latest request.
        onlineDao.configHolder = new OnlineDAO.ConfigHolder() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {
                // The reply can arrive after the activity is gone. Returning early keeps these
                // callbacks from touching destroyed views.
                if (cartActivity.isDestroyed()) return;
                showCart(cartItems);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (cartActivity.isDestroyed()) return;
                // 26404: nothing in the cart.
                if (errorResponse.getErrorCode() != null && errorResponse.getErrorCode() == 26404) {
                    // Reached only when the code is non-null and equals 26404. The null check
                    // comes first because comparing a null Integer with an int would unbox it and
                    // throw NullPointerException.
                    showCart(null);
                } else {
                    showMessage(errorResponse.getErrorMessage());
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "com.example.app");
        // The cart is fetched for the cached logged-in user id, which is sent as a string in the
        // request map.
        params.put("user_id", cartStore.getUserId());
        FunctionCall call = new FunctionCall(onlineDao.appKey, "Order", "get_cart", params);
        onlineDao.apiService.getAppInfo(call).enqueue(new ListResponseCallback(onlineDao));
    }

    /**
     * Errors reuse the empty view. A failure hides the spinner and shows the message there, but it
     * does not remove any rows already listed.
     */
    public void showMessage(String message) {
        loading.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(message);
    }

    /** Lists the items, keeps them for the next steps and shows the total; null or none is the empty cart. */
    public void showCart(List<CartItem> cartItems) {
        loading.setVisibility(View.GONE);
        itemsHolder.removeAllViews();
        // The activity's list is set before the empty check. An empty reply therefore leaves
        // cartItems null or empty, and gotoNext then does nothing.
        cartActivity.cartItems = cartItems;
        if (cartItems == null || cartItems.isEmpty()) {
            // An empty cart is stored as an empty string, not as a JSON array, so cart_items holds
            // no JSON for an empty cart.
            cartStore.setCartItems("");
            totalLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(strings.getCartIsEmpty());
            return;
        }
        cartStore.setCartItems(new Gson().toJson(cartItems));
        emptyView.setVisibility(View.GONE);
        totalLayout.setVisibility(View.VISIBLE);

        int total = 0;
        String kind = null;
        // Kind example: types "a", "a" keep "a"; "a", "b" give "combine". Once the kind is
        // "combine", no later type equals it, so it stays "combine" to the end of the loop.
        for (final CartItem item : cartItems) {
            // A positive priceOff replaces price as the unit price. Example: priceOff "9000",
            // price "10000", quantity 2 gives unit 9000 and adds 18000 to the total. priceOff "0"
            // falls back to price, giving 20000.
            int off = AppUtils.parseIntOrZero(item.getPriceOff());
            int unitPrice = off > 0 ? off : AppUtils.parseIntOrZero(item.getPrice());
            total += unitPrice * item.getQuantity();
            // One kind of item for the whole cart gives that kind; a mix is "combine".
            kind = kind == null || kind.equals(item.getType()) ? item.getType() : "combine";

            View row = getLayoutInflater().inflate(R.layout.cart_list_item, itemsHolder, false);
            ((TextView) row.findViewById(R.id.title)).setText(item.getProductName());
            TextView subtitle = row.findViewById(R.id.subtitle);
            subtitle.setText(item.getVariableName());
            // The subtitle is hidden for a null or empty variant name, so the row shows no blank
            // line.
            if (item.getVariableName() == null || item.getVariableName().equals("")) {
                subtitle.setVisibility(View.GONE);
            }
            ((TextView) row.findViewById(R.id.price)).setText(AppUtils.formatNumber(settings, unitPrice * item.getQuantity()));
            ((TextView) row.findViewById(R.id.quantity)).setText(String.valueOf(item.getQuantity()));
            ((TextView) row.findViewById(R.id.delete_btn)).setText(strings.getDelete());
            // Each listener holds the CartItem of its own row. showCart clears itemsHolder before
            // adding rows, so a reload replaces the rows and their listeners.
            row.findViewById(R.id.plus_btn).setOnClickListener(v -> {
                int max = item.getMaxQuantityForUser();
                // A limit of 0 or less means no limit. Example: with max 3 and quantity 3, the
                // snackbar shows the text with every "x" replaced by "3", and no request is sent.
                if (max > 0 && item.getQuantity() >= max) {
                    AppUtils.showSnackbar(settings, cartActivity, (ViewGroup) rootView, strings.getEveryUserCanAddMaxXItemsToCart().replace("x", String.valueOf(max)));
                } else {
                    setQuantity(item, item.getQuantity() + 1);
                }
            });
            row.findViewById(R.id.minus_btn).setOnClickListener(v -> {
                // Minus stops at 1; only the delete button sends quantity 0.
                if (item.getQuantity() > 1) setQuantity(item, item.getQuantity() - 1);
            });
            row.findViewById(R.id.delete_btn).setOnClickListener(v -> setQuantity(item, 0));
            itemsHolder.addView(row);
        }
        // Set after the loop. For an empty cart the early return skips this line, so combineMode
        // keeps its previous value.
        cartActivity.combineMode = kind;
        totalText.setText(strings.getCartTotal() + ": " + AppUtils.formatNumber(settings, total));
    }

    /** Changes an item's quantity on the server (0 takes it out), then loads the cart again. */
    public void setQuantity(CartItem item, int quantity) {
        loading.setVisibility(View.VISIBLE);
        // navigating stays true until the server answers. Both callbacks clear it, unless the
        // activity was destroyed first.
        cartActivity.navigating = true;
        onlineDao.resultListener = new OnlineDAO.ResultListener() {
            @Override
            public void onSuccess(LocalizedResponse localizedResponse) {
                if (cartActivity.isDestroyed()) return;
                cartActivity.navigating = false;
                // On success the whole cart is reloaded rather than the one row patched. Totals,
                // limits and the combine kind are therefore rebuilt from the server's list, and
                // loadCart's reply hides the spinner.
                loadCart();
            }

            @Override
            public void onError2(ErrorResponse errorResponse) {
                if (cartActivity.isDestroyed()) return;
                cartActivity.navigating = false;
                loading.setVisibility(View.GONE);
                AppUtils.showSnackbar(settings, cartActivity, (ViewGroup) rootView, errorResponse.getErrorMessage());
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "com.example.app");
        params.put("user_id", cartStore.getUserId());
        params.put("product_id", item.getProductId());
        params.put("variable_id", item.getVariableId());
        params.put("quantity", String.valueOf(quantity));
        FunctionCall call = new FunctionCall(onlineDao.appKey, "Order", "update_cart_item", params);
        onlineDao.apiService.getAppInfo(call).enqueue(new DetailResponseCallback2(onlineDao));
    }

    /** To the shipping step, or straight to the verify step when this cart needs no shipping. */
    public void gotoNext() {
        // Does nothing until a non-empty cart has been shown by showCart.
        if (cartActivity.cartItems == null || cartActivity.cartItems.isEmpty()) return;
        if (AppUtils.isVisibleType(cartActivity.combineMode, settings)) {
            CartActivity.showFragment(settings, cartActivity, new CartVerifyFragment(), "CartVerifyFragment");
        } else {
            CartActivity.showFragment(settings, cartActivity, new ProfileScreen(), "ProfileScreen");
        }
    }
}
