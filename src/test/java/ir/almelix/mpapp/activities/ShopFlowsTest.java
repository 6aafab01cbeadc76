/*
 * Robolectric tests cover the shop against a fresh local Backend: product page, cart, checkout,
 * orders, the payment gateway screen, wallet, donations and subscriptions. setUp registers a user
 * over HTTP and caches the config and that login, so every screen starts as for a logged-in user.
 * Tests first set up state with direct backend calls: carts, orders, wallet charges, price changes
 * and deliveries. They then build the screen as the app opens it and drive it with MainLooper.tap
 * and await. Results are read back both from the views and from the backend through call. params
 * adds the login as user_id to every parameter object, and newOrder, cart and order wrap the calls
 * most tests repeat.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.MainLooper.waitOutSnackbar;
import static ir.almelix.mpapp.activities.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.almelix.tameshk.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.checkout.CartVerifyFragment;
import app.checkout.ProfileScreen;
import app.data.CacheDao;
import app.store.core.fragment.CartListFragment;
import backend.Backend;
import ir.myket.billingclient.IabHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The shop's jobs as the app runs them, against the backend stand-in: a logged-in user with the
 * app config cached, each screen started the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFlowsTest {
    /**
     * The server for this test; call needs its port, and its helpers charge wallets, change prices
     * and deliver orders.
     */
    private Backend backend;
    /**
     * The raw answer to register, used unchanged as user_id in every params object and stored as
     * the cached login.
     */
    private String login;

    @Before
    public void setUp() throws Exception {
        backend = BackendConfig.start();
        // The user is registered before anything is cached, since cacheConfig stores both the
        // config and the login for this user.
        login = call("User", "register", "{\"phone\":\"09120000001\",\"password\":\"secret1\",\"name\":\"Sara\"}");
        cacheConfig();
    }

    /** The app config for the user, cached as the app keeps it, with the user's login. */
    private void cacheConfig() throws Exception {
        // Stores the config for the login and keeps the login in CacheDao, then closes the
        // helper's cache. One test calls this again after buying a subscription, so the screens
        // built after it read the config as it now stands.
        BackendConfig.storeConfig(login);
        CacheDao cache = new CacheDao(RuntimeEnvironment.getApplication());
        cache.setLoginData(login);
        cache.cache.close();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A call to the backend as any client makes it; the answer's raw text. */
    private String call(String model, String fun, String parameters) throws Exception {
        // The parameters text is pasted in unquoted, so it must already be JSON, as params makes
        // it.
        String body = "{\"model\":\"" + model + "\",\"fun\":\"" + fun + "\",\"key\":\"\",\"parameters\":" + parameters + "}";
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/api/v2/app")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // The call is synchronous and returns the raw body; callers parse it themselves as an
        // object or an array, as each function answers.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Takes alternating key and value strings after user_id. An odd count throws on pairs[i + 1],
     * and with no pairs the object holds user_id only, as cart uses it.
     */
    private String params(String... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", login);
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o.toString();
    }



    /**
     * Null-safe; isShown also needs every ancestor visible and the view attached to a window.
     */
    private static boolean shows(View view) {
        return view != null && view.isShown();
    }

    /**
     * Expects a TextView under that id in the dialog; a missing id fails with a
     * NullPointerException, not an assertion.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Puts product 6 with variable 61 in the cart and submits it with a 20000 shipping cost; the
     * new order's id comes back as the answer's data field.
     */
    private String newOrder() throws Exception {
        call("Order", "add_item_to_cart", params("product_id", "6", "variable_id", "61"));
        String answer = call("Order", "submit", params("shipping_name", "Sara", "shipping_address", "Street 1", "shipping_phone", "0912", "shipping_method_cost", "20000"));
        return JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString();
    }

    /**
     * Each call asks the backend again, so repeated cart() calls in a test see its latest state.
     */
    private JsonArray cart() throws Exception {
        return JsonParser.parseString(call("Order", "get_cart", params())).getAsJsonArray();
    }

    private JsonObject order(String id) throws Exception {
        return JsonParser.parseString(call("Order", "get", params("id", id))).getAsJsonObject();
    }

    /**
     * Product 6 goes to the cart from its page, and product 8 goes with the Large and Red options
     * picked. The like icon on the first page then adds the product to the favourites and takes it
     * out again.
     */
    @Test
    public void productPageAddsTheProductToTheCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalProductActivity.class).putExtra("post_id", "6");
        PhysicalProductActivity activity = Robolectric.buildActivity(PhysicalProductActivity.class, intent).setup().get();
        // buyBtnCard is awaited as well, since the product can arrive before the buy button is
        // shown.
        await(() -> activity.product != null && shows(activity.binding.buyBtnCard));
        assertEquals("Tea cup", activity.binding.title.getText().toString());
        tap(activity.binding.buyBtnText);
        // The cart bubble appears once the add has gone through, so the cart can be read from the
        // backend after it.
        await(() -> shows(activity.binding.actionbarCartBubble));
        assertEquals(1, cart().size());
        assertEquals("6", cart().get(0).getAsJsonObject().get("product_id").getAsString());
        // A product with options: the option picked on the page goes to the cart with its price and name.
        Intent teapotIntent = new Intent(RuntimeEnvironment.getApplication(), PhysicalProductActivity.class).putExtra("post_id", "8");
        PhysicalProductActivity teapot = Robolectric.buildActivity(PhysicalProductActivity.class, teapotIntent).setup().get();
        await(() -> teapot.product != null && shows(teapot.binding.buyBtnCard));
        // Every option group is searched, and only items whose text is "Large" or "Red" are
        // tapped.
        for (int i = 0; i < teapot.binding.variablesRoot.getChildCount(); i++) {
            android.view.ViewGroup options = teapot.binding.variablesRoot.getChildAt(i).findViewById(R.id.variable_items_box);
            for (int j = 0; j < options.getChildCount(); j++) {
                String option = ((TextView) options.getChildAt(j).findViewById(R.id.variable_item_text)).getText().toString();
                if (option.equals("Large") || option.equals("Red")) tap(options.getChildAt(j).findViewById(R.id.variable_item_root));
            }
        }
        tap(teapot.binding.buyBtnCard);
        // The second cart entry holds the picked variant, with the price and the joined name
        // "Large / Red" the backend stored.
        await(() -> cart().size() == 2);
        assertEquals("210000", cart().get(1).getAsJsonObject().get("price").getAsString());
        assertEquals("Large / Red", cart().get(1).getAsJsonObject().get("variable_name").getAsString());
        // The like icon toggles the favourite: after the first tap the product is in the
        // favourites list, and after the second its flag is back to 0.
        tap(activity.binding.actionbarLike);
        await(() -> activity.product.getIsUserFav() == 1);
        assertTrue(call("Post", "get_favs_list", params("post_type", "product")).contains("Tea cup"));
        tap(activity.binding.actionbarLike);
        await(() -> activity.product.getIsUserFav() == 0);
        assertTrue(call("Post", "get_favs_list", params("post_type", "product")).contains("26404"));
    }

    /**
     * With one item in the cart and shipping data cached, the cart goes through shipping and
     * verification to a new order. The order's screen then starts the payment by itself.
     */
    @Test
    public void cartGoesThroughShippingAndVerifyToANewOrder() throws Exception {
        call("Order", "add_item_to_cart", params("product_id", "6", "variable_id", "61"));
        CacheDao cache = new CacheDao(RuntimeEnvironment.getApplication());
        // The cached shipping data is what ProfileScreen reports as shippingSaved.
        cache.setShippingData("{\"shipping_name\":\"Sara\",\"shipping_address\":\"Street 1\",\"shipping_province\":\"Tehran\",\"shipping_city\":\"Tehran\",\"shipping_postal_code\":\"1234\",\"shipping_phone\":\"0912\"}");
        cache.cache.close();
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> activity.cartItems != null);
        CartListFragment list = (CartListFragment) activity.getSupportFragmentManager().findFragmentByTag("CartListFragment");
        assertEquals(1, list.itemsHolder.getChildCount());
        tap(list.gotoNextText);
        // The shipping step is ready only once the fragment exists and its methods list is filled,
        // so both are awaited.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ProfileScreen") != null
                && ((ProfileScreen) activity.getSupportFragmentManager().findFragmentByTag("ProfileScreen")).binding.shippingMethodsHolder.getChildCount() > 0);
        ProfileScreen shipping = (ProfileScreen) activity.getSupportFragmentManager().findFragmentByTag("ProfileScreen");
        assertTrue(shipping.shippingSaved);
        // The first shipping method is picked; the order later records "post" as its method code.
        tap(shipping.binding.shippingMethodsHolder.getChildAt(0));
        tap(shipping.binding.gotoNextText);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CartVerifyFragment") != null
                && ((CartVerifyFragment) activity.getSupportFragmentManager().findFragmentByTag("CartVerifyFragment")).views != null);
        CartVerifyFragment verify = (CartVerifyFragment) activity.getSupportFragmentManager().findFragmentByTag("CartVerifyFragment");
        assertEquals(verify.stringResources.getOrderSummary(), verify.views.summeryTitle.getText().toString());
        assertTrue(shows(verify.views.couponNote));
        tap(verify.views.gotoNextText);
        // peek leaves the intent in place, so getNextStartedActivity can take it on the next line.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = order(next.getStringExtra("order_id"));
        assertEquals("waiting", order.get("status").getAsString());
        assertEquals("post", order.get("shipping_method_code").getAsString());
        assertTrue(call("Order", "get_cart", params()).contains("26404"));
        // The new order opens its payment at once (auto_redirect).
        OrderActivity orderScreen = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        // The order screen is opened with the same intent CartActivity started, carrying its
        // order_id. It starts GatewayActivity by itself with the order price "100000".
        await(() -> shadowOf(orderScreen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(orderScreen).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("100000", pay.getStringExtra("order_price"));
    }

    /**
     * An order paid from a 200000 wallet is listed once among the orders. A cancel confirmed in
     * the dialog sets its status to "canceled_byuser".
     */
    @Test
    public void ordersListShowsTheOrderAndAPaidOrderIsCanceled() throws Exception {
        String id = newOrder();
        backend.chargeWallet(login, 200000);
        call("Purchase", "create_pending_purchase_wallet", params("purchase_type", "order", "type_id", id));
        OrdersListActivity list = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        await(() -> list.binding.ordersList.getAdapter() != null);
        assertEquals(1, list.binding.ordersList.getAdapter().getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", id);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // The cancel text is awaited before the status title is checked, since it appears once
        // this paid order has loaded.
        await(() -> shows(activity.views.cancelOrderText));
        assertEquals(activity.strings.getOrderStatus(), activity.views.statusTitle.getText().toString());
        tap(activity.views.cancelOrderText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.strings.getRequestCancelTheOrder(), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog's cancel_btn confirms the cancel request here; the new status is then polled
        // from the backend.
        tap(dialog.findViewById(R.id.cancel_btn));
        await(() -> "canceled_byuser".equals(order(id).get("status").getAsString()));
    }

    /**
     * After the item price changes on the backend, the order's next step shows the new total in a
     * dialog. Cancelling starts nothing; only confirming starts the gateway with that total.
     */
    @Test
    public void changedPricesAskBeforeThePaymentAndOnlyConfirmGoesOn() throws Exception {
        String id = newOrder();
        // Product 6, variable 61 is repriced to 70000; the 90000 checked below equals this plus
        // the 20000 shipping cost newOrder submitted.
        backend.setPrice("6", "61", 70000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", id);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        await(() -> shows(activity.views.gotoNextCard));
        tap(activity.views.gotoNextCard);
        // The changes dialog is recognised by its final amount view, since the latest dialog may
        // be another one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.final_amount_price) != null);
        Dialog changes = ShadowDialog.getLatestDialog();
        assertEquals(app.util.AppUtils.formatNumber(activity.settings, 90000), text(changes, R.id.final_amount_price));
        tap(changes.findViewById(R.id.cancel_btn_text));
        assertFalse(changes.isShowing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        tap(activity.views.gotoNextCard);
        // The second tap must raise a new dialog, not find the closed one again.
        await(() -> ShadowDialog.getLatestDialog() != changes && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("90000", pay.getStringExtra("order_price"));
    }

    /**
     * Opens the gateway for a purchase type, an id and a price with no discount, and waits for
     * loaded so that its options and balance are ready.
     */
    private GatewayActivity gateway(String type, String typeId, String price) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayActivity.class)
                .putExtra("purchase_type", type).putExtra("type_id", typeId).putExtra("order_price", price).putExtra("order_price_off", "0");
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
        await(() -> activity.loaded);
        return activity;
    }

    /**
     * A wallet charge shows two gateway options, and the preselected one is checked by name.
     */
    @Test
    public void aWalletChargeOffersOnlyTheGatewaysThatTheConfigMapsToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayActivity.class).putExtra("purchase_type", "wallet").putExtra("type_id", "1");
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
        // The options are added after the screen has loaded, so a first child marks the list as
        // filled.
        await(() -> activity.binding.gatewayOptionsLayout.getChildCount() > 0);
        assertEquals(2, activity.binding.gatewayOptionsLayout.getChildCount());
        assertEquals("zarinpal", activity.selectedGateway);
    }

    /**
     * A 100000 order with 150000 in the wallet is paid from the wallet after the confirm dialog,
     * leaving 50000. A donation sent through the second option then opens a link with /pay/ in it
     * and stays unpaid.
     */
    @Test
    public void gatewayPaysAnOrderFromTheWalletAndAnOutsideGatewayLeavesItUnpaid() throws Exception {
        String id = newOrder();
        backend.chargeWallet(login, 150000);
        GatewayActivity activity = gateway("order", id, "100000");
        // Three options are listed with the wallet preselected, and the wallet row's action button
        // offers to increase the balance.
        assertEquals(3, activity.binding.gatewayOptionsLayout.getChildCount());
        assertEquals("wallet", activity.selectedGateway);
        assertEquals(150000, activity.balance);
        assertEquals(activity.strings.getIncreaseBalance(), ((TextView) activity.binding.gatewayOptionsLayout.findViewById(R.id.action_btn)).getText().toString());
        tap(activity.binding.payButtonText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The wallet payment ends by starting an ACTION_VIEW intent; the order is then "working",
        // and 150000 − 100000 = 50000 remains.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("working", order(id).get("status").getAsString());
        assertEquals("50000", JsonParser.parseString(call("User", "get_wallet_balance", "{\"id\":\"" + login + "\"}")).getAsJsonObject().get("data").getAsString());

        GatewayActivity donate = gateway("donate", "1", "");
        // The first child of the second option row is tapped to select that gateway.
        tap(((ViewGroup) donate.binding.gatewayOptionsLayout.getChildAt(1)).getChildAt(0));
        assertEquals("zarinpal", donate.selectedGateway);
        tap(donate.binding.payButtonText);
        await(() -> shadowOf(donate).peekNextStartedActivity() != null);
        assertTrue(shadowOf(donate).getNextStartedActivity().getDataString().contains("/pay/"));
        JsonArray purchases = JsonParser.parseString(call("Purchase", "get_all_purchases", "{\"id\":\"" + login + "\"}")).getAsJsonArray();
        // Opening the payment link does not pay, so the first listed purchase is still "unpaid".
        assertEquals("unpaid", purchases.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void gatewayLinkOpensItsTargetAndAMyketPurchaseEndsUnpaid() throws Exception {
        GatewayActivity activity = gateway("donate", "1", "");
        tap(activity.binding.licence1Image);
        assertEquals("http://127.0.0.1/licence", shadowOf(activity).getNextStartedActivity().getDataString());
        // The stand-in store never finishes its setup; the test stands for one that did.
        activity.billingHelper = new IabHelper(activity, "key");
        activity.marketToken = "sku1";
        // The billing helper and token are set by hand before loadInventory(true) is called
        // directly. The screen then shows the retry layout with the unavailable message, and
        // purchaseDone stays false.
        activity.loadInventory(true);
        assertTrue(shows(activity.binding.retryLayout) && !activity.purchaseDone);
        assertEquals("Billing service unavailable on device.", activity.binding.messageView.getText().toString());
    }

    @Test
    public void aCouponCheckedOnTheOrderPaymentLowersWhatTheWalletPays() throws Exception {
        String id = newOrder();
        backend.chargeWallet(login, 95000);
        GatewayActivity activity = gateway("order", id, "100000");
        activity.binding.couponInput.setText("NOPE");
        tap(activity.binding.couponCheckButton);
        // The input being enabled again is awaited as the sign that the check has answered.
        await(() -> activity.binding.couponInput.isEnabled());
        assertFalse(activity.couponApplied);
        activity.binding.couponInput.setText("WELCOME10");
        // The snackbar from the refused code is let go first, since it covers the foot of the
        // screen, where the next tap could land.
        waitOutSnackbar();
        tap(activity.binding.couponCheckButton);
        await(() -> activity.couponApplied);
        assertEquals(10000, activity.discountAmount);
        waitOutSnackbar();
        // 95,000 in the wallet pays the 90,000 left after the coupon
        tap(activity.binding.payButtonText);
        // The confirm dialog shows the amount after the discount, 100000 − 10000 = 90000, in the
        // app's price format; the wallet then keeps 95000 − 90000 = 5000.
        assertEquals(app.util.AppUtils.formatPrice(activity.settings, 90000), text(ShadowDialog.getLatestDialog(), R.id.to_pay_amount));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
        await(() -> "working".equals(order(id).get("status").getAsString()));
        assertEquals("5000", JsonParser.parseString(call("User", "get_wallet_balance", "{\"id\":\"" + login + "\"}")).getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void aDeliveredOrderCopiesItsTrackingCodeAndAsksForAReturn() throws Exception {
        String id = newOrder();
        backend.deliverOrder(login, id, "RR123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", id);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        await(() -> shows(activity.views.returnReqOrderText));
        tap(activity.views.trackingCodeCopyIcon);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RR123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy's snackbar is waited out before the next tap.
        waitOutSnackbar();
        tap(activity.views.returnReqOrderText);
        Dialog form = ShadowDialog.getLatestDialog();
        // A reason under three letters is refused: nothing is sent, the form stays open.
        ((EditText) form.findViewById(R.id.reason)).setText("no");
        tap(form.findViewById(R.id.ok_btn_text));
        // The same dialog is still the latest, so no confirm dialog has opened.
        assertTrue(form.isShowing() && ShadowDialog.getLatestDialog() == form);
        waitOutSnackbar();
        ((EditText) form.findViewById(R.id.reason)).setText("Broken handle");
        tap(form.findViewById(R.id.ok_btn_text));
        // A valid reason brings up a second dialog that asks for confirmation before the request
        // is sent.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.strings.getAreYouSureToSubmitReturnReqWithBelowExplain(), ((TextView) confirm.findViewById(R.id.desc)).getText().toString());
        tap(confirm.findViewById(R.id.ok_btn_text));
        await(() -> "return_req_byuser".equals(order(id).get("status").getAsString()));
    }

    /**
     * With no wallet charge, the payment is refused on the screen: the pay button stays enabled
     * and the order stays "waiting".
     */
    @Test
    public void aWalletTooLowForThePriceIsRefusedOnTheScreen() throws Exception {
        String id = newOrder();
        GatewayActivity activity = gateway("order", id, "100000");
        tap(activity.binding.payButtonText);
        assertTrue(activity.binding.payButton.isEnabled());
        assertEquals("waiting", order(id).get("status").getAsString());
    }

    /**
     * One pending donation shows in the purchase history, and the wallet, donate and subscription
     * screens each start the gateway with their own purchase type. After a subscription is bought
     * from the wallet and the config is cached again, the active list shows one.
     */
    @Test
    public void purchasesWalletDonateAndSubscriptionsOpenTheGateway() throws Exception {
        call("Purchase", "create_pending_purchase_zarinpal", params("purchase_type", "donate", "type_id", "1"));
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        await(() -> history.binding.recyclerView.getAdapter() != null);
        assertEquals(1, history.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(history.labels.getYourPurchaseHistory(), history.binding.titleText.getText().toString());

        backend.chargeWallet(login, 70000);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance text is filled in after the balance comes back, so it is awaited as shown
        // and non-empty.
        await(() -> shows(wallet.views.balanceText) && wallet.views.balanceText.getText().length() > 0);
        // The balance is shown formatted, so only "70" of 70000 is looked for.
        assertTrue(wallet.views.balanceText.getText().toString().contains("70"));
        assertEquals(wallet.strings.getIncreaseWalletBalance(), wallet.views.actionBarTitle.getText().toString());
        assertGatewayOpens(wallet, wallet.views.walletItemsRoot, "wallet");

        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        await(() -> donate.views.donatesRoot.getChildCount() > 0);
        assertEquals(donate.strings.getDonate(), donate.views.titleView.getText().toString());
        assertGatewayOpens(donate, donate.views.donatesRoot, "donate");

        SubscribesActivity subscribes = Robolectric.buildActivity(SubscribesActivity.class).setup().get();
        await(() -> subscribes.views.subscribesRoot.getChildCount() > 0);
        assertGatewayOpens(subscribes, subscribes.views.subscribesRoot, "subscribe");

        // Subscription 1 is bought from the wallet charged above, then the config is cached again
        // so the active subscriptions screen reads it.
        call("Purchase", "create_pending_purchase_wallet", params("purchase_type", "subscribe", "type_id", "1"));
        cacheConfig();
        ActiveSubscribesActivity active = Robolectric.buildActivity(ActiveSubscribesActivity.class).setup().get();
        await(() -> active.viewHolder.bottomLayout.getChildCount() > 0);
        assertEquals(1, active.viewHolder.bottomLayout.getChildCount());
    }

    /**
     * Taps the first buy_btn_text that findViewById finds in its depth-first search under the
     * list. The started intent must then be for GatewayActivity with the given purchase type.
     */
    private void assertGatewayOpens(Activity activity, View list, String type) throws Exception {
        tap(list.findViewById(R.id.buy_btn_text));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("purchase_type"));
    }
}
