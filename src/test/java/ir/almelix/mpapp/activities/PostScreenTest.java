/*
 * Robolectric tests drive PostActivity against a local Backend that each test starts fresh. The
 * page is opened either with a post id or with a JSON array of items passed in the intent. Each
 * test builds the activity through setup() and waits with MainLooper.await until the asynchronous
 * load reaches the screen. It then taps views and checks the visible state, the started intents,
 * the local cache and, through direct HTTP calls, what the backend recorded. Logins and wallet
 * payments go straight to the backend, so a test must make those calls before it builds the
 * activity that should see them.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.CacheDao;
import backend.Backend;
import com.google.gson.JsonObject;

/** The post page opened as IntentRouter 115 opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostScreenTest {

    /**
     * Kept so that call can read the port the server listens on, and so payFromWallet can charge a
     * wallet.
     */
    private Backend backend;

    /**
     * Runs before every test, so the config is already stored when a test builds its activities.
     */
    @Before
    public void startBackendAndStoreConfig() throws Exception {
        backend = BackendConfig.start();
        BackendConfig.storeConfig();
    }

    /**
     * Stops the server after each test so the next test's setup starts its own; one test has
     * already stopped it by the time this runs.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when it
     * returns; the post itself arrives later, which is why every caller awaits before asserting.
     */
    private static PostActivity openPost(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", id);
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    /** The post page showing only the items handed over to it, as the app opens it for them. */
    private static Intent handedOver(String items) {
        // The flag extra "1", together with the items JSON, opens the page on the given items
        // instead of a post id; callers may add more extras, such as the title, to the returned
        // intent.
        return new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("for_direct_data_show_only", "1").putExtra("direct_data_show_data", items);
    }

    /**
     * Post 1 is loaded and stored in the local cache under id 1, then shown again by a second page
     * with the server down and no network.
     */
    @Test
    public void postIsLoadedAndCachedLinksToItsCommentsAndShowsOfflineFromTheCache() throws Exception {
        PostActivity post = openPost("1");
        // Waiting for currentPost keeps the title check from running before the load has filled
        // the page.
        await(() -> post.currentPost != null);
        assertEquals("Welcome to the app", post.views.title.getText().toString());
        assertNotNull(post.localDb.getCachedPost(1));

        // A tap on the menu icon is expected to bring up the progress dialog at once, with no
        // wait.
        tap(post.views.menuIcon);
        assertTrue(post.progressDialog.isShowing());

        tap(post.views.commentsText);
        // getNextStartedActivity takes the intent that Robolectric recorded for the comments tap;
        // it is checked for the post id it carries.
        Intent comments = shadowOf(post).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("post_id"));

        // offline, the kept copy is shown
        Backend.stop();
        // With the server stopped and the active network set to null, the second page has neither
        // a server nor a network, so its title is checked against the copy the first open cached.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        PostActivity offline = openPost("1");
        await(() -> offline.currentPost != null);
        assertEquals("Welcome to the app", offline.views.title.getText().toString());
    }

    /**
     * A wrong password leaves the form up and shows a toast. The right one, with the remember box
     * ticked, shows the body. A fresh page for the same post then opens without asking.
     */
    @Test
    public void passwordPostOpensWithItsPasswordAndRemembersIt() throws Exception {
        PostActivity post = openPost("2");
        // Until a password is accepted, the body holds no child views.
        await(() -> post.views.passwordLayout.isShown());
        assertEquals("This post is password protected enter pass", post.views.passwordInput.getHint().toString());
        assertEquals(0, post.views.contentView.getChildCount());
        post.views.passwordInput.setText("green");
        tap(post.views.passwordButton);
        // The toast text is polled, since the answer to the password check comes back from the
        // server after the tap.
        await(() -> "Wrong password".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(post.views.passwordLayout.isShown());

        post.views.passwordInput.setText("tea123");
        // The remember box is ticked before the submit tap so that the accepted password is kept
        // for the next open.
        tap(post.views.rememberPasswordCheck);
        tap(post.views.passwordButton);
        await(() -> post.views.contentView.getChildCount() > 0);
        assertFalse(post.views.passwordLayout.isShown());
        // A second activity for post 2, opened with no password typed, must show the body and hide
        // the form.
        PostActivity again = openPost("2");
        await(() -> again.views.contentView.getChildCount() > 0);
        assertFalse(again.views.passwordLayout.isShown());
    }

    /**
     * Post 999 does not exist on the backend: the page keeps its loading overlay over a hidden
     * content layout, and nothing is cached under that id.
     */
    @Test
    public void unknownPostShowsTheDialogAndKeepsNothing() throws Exception {
        PostActivity post = openPost("999");
        await(() -> post.views.loadingOverlay.getVisibility() == View.VISIBLE);
        assertFalse(post.views.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(null, post.localDb.getCachedPost(999));
    }

    /**
     * Five handed-over items, of kinds title, text, text, space and poll, give five child views
     * but only three row models; the search box then updates its counter as text is set.
     */
    @Test
    public void handedOverItemsAreRenderedAndFoundInPage() throws Exception {
        // The second text item carries one span style, justify set to 1, and escaped line breaks
        // and a tab in its text, so styled multi-line text is rendered too.
        String items = "[{\"type\":\"title\",\"title_data\":\"Brewing\",\"align\":\"right\",\"color\":\"\",\"icon_code\":\"\",\"size\":\"18\"},"
                + "{\"type\":\"text\",\"text_data\":\"Boil water, then brew the tea.\",\"align\":\"right\",\"color\":\"\",\"justify\":0,\"spans\":[],\"box_active\":0},"
                + "{\"type\":\"text\",\"text_data\":\"Steep\\n\\n\\tthen [span][[*serve*]]\",\"align\":\"right\",\"color\":\"\",\"justify\":1,"
                + "\"spans\":[{\"intent_type\":\"0\",\"intent_data\":\"\",\"color\":\"#C62828\",\"underline\":1,\"bold\":0,\"size\":0}],\"box_active\":0},"
                + "{\"type\":\"space\",\"height\":12},{\"type\":\"poll\",\"id\":1}]";
        // The title extra replaces the post title, so the header reads "Review".
        PostActivity post = Robolectric.buildActivity(PostActivity.class, handedOver(items).putExtra("direct_data_show_title", "Review")).setup().get();
        await(() -> post.rowModels.size() == 3);
        assertEquals("Review", post.views.title.getText().toString());
        assertEquals(5, post.views.contentView.getChildCount());

        // The counter is read right after each setText with no looper wait: "brew" gives "1/1" and
        // "coffee" gives "0/0".
        post.views.searchInput.setText("brew");
        assertEquals("1/1", post.views.searchCounter.getText().toString());
        post.views.searchInput.setText("coffee");
        assertEquals("0/0", post.views.searchCounter.getText().toString());
    }

    /**
     * Sends one synchronous POST to the backend's /api/v2/app path and returns the raw answer
     * text. The JSON body holds the model, the function, an empty key and the parameters. The
     * parameters are pasted in unquoted, so they must already be a JSON value.
     */
    private String call(String model, String fun, String parameters) throws Exception {
        String body = "{\"key\":\"\",\"model\":\"" + model + "\",\"fun\":\"" + fun + "\",\"parameters\":" + parameters + "}";
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + backend.port() + "/api/v2/app")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body)).build()).execute().body().string();
    }

    /** Registers an account and keeps its login, as the account screen does. */
    private String logIn() throws Exception {
        // The raw answer to register is kept unchanged as the login data and is also used as the
        // user_id in payments.
        String login = call("User", "register", "{\"phone\":\"09120000001\",\"name\":\"Sara\",\"password\":\"secret1\"}");
        new CacheDao(RuntimeEnvironment.getApplication()).setLoginData(login);
        return login;
    }

    /** Charges the wallet (a test's own call) and pays the item from it, as the gateway screen's wallet option does. */
    private void payFromWallet(String login, String type, String id, int price) throws Exception {
        // The wallet is charged with exactly the item's price before the wallet purchase is
        // created, so the balance covers it.
        backend.chargeWallet(login, price);
        JsonObject payment = new JsonObject();
        payment.addProperty("user_id", login);
        payment.addProperty("purchase_type", type);
        payment.addProperty("type_id", id);
        call("Purchase", "create_pending_purchase_wallet", payment.toString());
    }

    /**
     * Logged in but unpaid, post 4 shows one row and the purchase layout. After a 20000 wallet
     * payment, a new page shows three rows and hides the layout, and the purchased list holds the
     * post.
     */
    @Test
    public void singleBuyPostShowsItsPreviewAndBuyButtonUntilPaidFromTheWalletThenIsListedAsPurchased() throws Exception {
        String login = logIn();
        PostActivity post = openPost("4");
        await(() -> post.rowModels.size() == 1);
        assertEquals(View.VISIBLE, post.views.purchaseLayout.getVisibility());
        // The buy button hands over to GatewayActivity, with "post" as the purchase type and the
        // post id as extras.
        tap(post.views.purchaseButton);
        Intent pay = shadowOf(post).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("post", pay.getStringExtra("purchase_type"));
        assertEquals("4", pay.getStringExtra("type_id"));

        payFromWallet(login, "post", "4", 20000);
        PostActivity bought = openPost("4");
        await(() -> bought.rowModels.size() == 3);
        assertEquals(View.GONE, bought.views.purchaseLayout.getVisibility());
        // The list is opened with the type extra for purchased single posts; its adapter is set
        // once the list has loaded.
        PostListByTypeActivity purchased = Robolectric.buildActivity(PostListByTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostListByTypeActivity.class).putExtra("type", "list_purchased_single_post")).setup().get();
        await(() -> purchased.adapter != null);
        assertEquals(1, purchased.adapter.getItemCount());
        assertEquals("All single products purchased", purchased.binding.titleText.getText().toString());
    }

    /**
     * Post 7 offers a subscription instead of its body. After subscription 1 is paid from the
     * wallet and the config is stored again for that user, a new page shows the body.
     */
    @Test
    public void subscribersPostOffersItsSubscriptionInsteadOfTheBodyUntilOneIsPaid() throws Exception {
        // This first open happens before logIn, with no user logged in.
        PostActivity post = openPost("7");
        await(() -> post.views.purchaseLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, post.views.contentView.getChildCount());
        tap(post.views.purchaseButton);
        Intent plans = shadowOf(post).getNextStartedActivity();
        assertEquals(SubscribesActivity.class.getName(), plans.getComponent().getClassName());

        String login = logIn();
        payFromWallet(login, "subscribe", "1", 50000);
        // The config is stored again with the login after the payment, so the next page reads it
        // with the subscription bought.
        BackendConfig.storeConfig(login);
        PostActivity subscriber = openPost("7");
        await(() -> subscriber.rowModels.size() == 1);
        assertEquals(View.GONE, subscriber.views.purchaseLayout.getVisibility());
    }

    /**
     * Post 3 keeps its overlay and shows no rows until the ad button is tapped. With no ad
     * offered, the tap opens the body, giving one row and hiding the overlay.
     */
    @Test
    public void postBehindARewardedAdOpensWhenTheAdNetworkOffersNone() throws Exception {
        PostActivity post = openPost("3");
        await(() -> post.views.loadingOverlay.getVisibility() == View.VISIBLE);
        assertEquals(0, post.rowModels.size());
        tap(post.views.adButton);
        await(() -> post.rowModels.size() == 1);
        assertEquals(View.GONE, post.views.loadingOverlay.getVisibility());
    }

    /**
     * On a page holding only a poll, a logged-in user taps the second option, which marks it. The
     * backend's poll 1 then lists voters for that option and none for the first.
     */
    @Test
    public void pollInThePostTakesTheVoteOfTheLoggedInUser() throws Exception {
        String login = logIn();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, handedOver("[{\"type\":\"poll\",\"id\":1}]")).setup().get();
        await(() -> post.views.contentView.getChildCount() == 1);
        android.widget.LinearLayout options = post.views.contentView.findViewById(com.almelix.tameshk.R.id.vote_options_root);
        // The options are filled in after the poll loads, so their count is awaited before a child
        // is picked.
        await(() -> options.getChildCount() == 2);
        tap(options.getChildAt(1).findViewById(com.almelix.tameshk.R.id.vote_text));
        await(() -> options.getChildAt(1).findViewById(com.almelix.tameshk.R.id.vote_selected).getVisibility() == View.VISIBLE);
        // voters is compared as raw text, so "[]" here is the empty list for an option nobody
        // picked.
        com.google.gson.JsonArray counted = com.google.gson.JsonParser.parseString(call("Poll", "get", "{\"id\":\"1\"}")).getAsJsonObject().getAsJsonArray("poll_items");
        assertEquals("[]", counted.get(0).getAsJsonObject().get("voters").getAsString());
        assertNotEquals("[]", counted.get(1).getAsJsonObject().get("voters").getAsString());
    }

    /**
     * On a page holding only a form, the two-letter answer "ok" is refused and the sent message
     * stays gone; a longer answer makes the message appear.
     */
    @Test
    public void formInThePostRefusesTooShortAnAnswerAndSendsAValidOne() throws Exception {
        logIn();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, handedOver("[{\"type\":\"form\",\"id\":1}]")).setup().get();
        await(() -> post.views.contentView.getChildCount() == 1);
        android.widget.LinearLayout fields = post.views.contentView.findViewById(com.almelix.tameshk.R.id.form_fields_root);
        await(() -> fields.getChildCount() == 1);
        android.widget.EditText opinion = fields.getChildAt(0).findViewById(com.almelix.tameshk.R.id.edittext);
        // The message view is looked up once, before the taps, so the same view is checked after
        // both submits.
        View sent = post.views.contentView.findViewById(com.almelix.tameshk.R.id.message_root);
        opinion.setText("ok");
        tap(post.views.contentView.findViewById(com.almelix.tameshk.R.id.submit_text));
        // A fixed second of looper time replaces await here, because the check is that nothing
        // changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, sent.getVisibility());

        opinion.setText("More green tea, please");
        tap(post.views.contentView.findViewById(com.almelix.tameshk.R.id.submit_text));
        await(() -> sent.getVisibility() == View.VISIBLE);
    }

    @Test
    public void voiceInThePostPlaysAndTheStickyBarPausesIt() throws Exception {
        // The URL only serves as the key under which the media info below is registered with
        // Robolectric's media player.
        String audio = "http://127.0.0.1:1/brewing.mp3";
        // the device's media player (Robolectric's) knows the track, 60 s long
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(audio),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        PostActivity post = Robolectric.buildActivity(PostActivity.class,
                handedOver("[{\"type\":\"voice\",\"title\":\"Brewing\",\"audio_url\":\"" + audio + "\"}]")).setup().get();
        // voicePlayers gets its entry once the voice row is built.
        await(() -> post.voicePlayers.size() == 1);
        // a tap on the row gives it the sticky bar
        tap(post.voicePlayers.get(0).binding.title);
        tap(post.voicePlayers.get(0).binding.playIcon);
        await(() -> post.voicePlayers.get(0).mediaPlayer.isPlaying());
        // A 60000 ms track gives a maximum of 60, so the seek bar counts seconds.
        assertEquals(60, post.voicePlayers.get(0).binding.seekBar.getMax());
        tap(post.views.stickyPlay);
        // No await: the pause from the sticky bar's play control must take effect within the tap.
        assertFalse(post.voicePlayers.get(0).mediaPlayer.isPlaying());
    }
}
