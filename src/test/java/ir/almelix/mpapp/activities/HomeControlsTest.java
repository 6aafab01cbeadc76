/*
 * Drives the home screen through the full launch path against a local Backend server, checking its
 * action bar, bottom bar, sign-up and update dialogs, back handling, intro, messages and post
 * banner. Each test chains config and rows edits with andThen into one seed, starts the backend on
 * it, and reaches MainActivity with launchToHome. Most tests then advance the main looper past the
 * splash with idle before tapping, because the splash covers the bars until it ends. The shared
 * helpers started and follow come from HomeStartTest, and stopBackend resets the server and the
 * seed property after every test.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.await;
import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.HomeStartTest.backend;
import static ir.almelix.mpapp.activities.HomeStartTest.follow;
import static ir.almelix.mpapp.activities.HomeStartTest.launchToHome;
import static ir.almelix.mpapp.activities.HomeStartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almelix.tameshk.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.theme.IntentRouter;
import backend.Backend;

/** The home screen's bars, dialogs, exit, intro, messages and ads, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {

    /**
     * Runs after every test: backend(...) sets backend.seed as a JVM-wide property, so clearing it
     * keeps one test's edited seed from carrying into the next.
     */
    @After
    public void stopBackend() {
        Backend.stop();
        System.clearProperty("backend.seed");
    }

    /**
     * Reads pairs as key, value, key, value, adding each value as a string property of app_config,
     * so config("a", "1", "b", "2") sets a to "1" and b to "2". An odd count throws at pairs[i +
     * 1].
     */
    private static Consumer<JsonObject> config(String... pairs) {
        return seed -> {
            for (int i = 0; i < pairs.length; i += 2) seed.getAsJsonObject("app_config").addProperty(pairs[i], pairs[i + 1]);
        };
    }

    /** Bottom-bar items (or messages, intro slides) of the given intent types, in that order. */
    private static Consumer<JsonObject> rows(String key, String template, String... types) {
        // Replaces the whole array under key, dropping the seed's own rows, with one row per type
        // in the given order.
        return seed -> {
            JsonArray rows = new JsonArray();
            // #N becomes the 1-based index and #T the type; JsonParser.parseString is lenient,
            // which lets the templates use single quotes and unquoted keys.
            for (int i = 0; i < types.length; i++) rows.add(JsonParser.parseString(template.replace("#N", String.valueOf(i + 1)).replace("#T", types[i])));
            seed.add(key, rows);
        };
    }

    /**
     * #N gives the row's id, its label "Tab N" and its pos; #T gives its intent type; icon and
     * intent data stay empty.
     */
    private static final String BAR_ITEM = "{id:#N,app_id:1,text:'Tab #N',intent_type:'#T',intent_data:'',icon_code:'',icon_color:'',pos:#N}";
    /**
     * The text holds the [name] placeholder that the messages screen fills in, shown as "Hello
     * User" for a guest below. The date's day is "0" followed by #N, so it only reads as a
     * two-digit day for N from 1 to 9.
     */
    private static final String MESSAGE = "{id:#N,app_id:1,user_id:0,title:'Note #N',text:'Hello [name]',color:'',icon_code:'',intent_type:'',"
            + "intent_data:'',date:'2026-12-0#N 10:00:00',for_user:'0',button_text:''}";

    /**
     * Moves the main looper's clock forward by ms, running every task that falls due in that span;
     * 2500 ms clears the splash.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The most recent dialog created in the test, so callers read it right after the action that
     * should have shown it.
     */
    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void actionBarAndBottomBarOpenTheirTargets() throws Exception {
        // Intent types map to screens as the targets array below shows: 100 Categories, 103
        // Search, 121 Messages, 128 Cart, 105 Account. The two messages are unread, which drives
        // the badges.
        backend(config("action_bar_option_active", "1", "bottombar_big_center_option_active", "1",
                "action_bar_option_icon_code", "mdi-magnify", "action_bar_option_intent_type", "103",
                "action_bar_option2_icon_code", "mdi-email", "action_bar_option2_intent_type", "121",
                "action_bar_option3_icon_code", "mdi-cart", "action_bar_option3_intent_type", "128")
                .andThen(rows("bottombar_items", BAR_ITEM, "100", "103", "121", "128", "105"))
                .andThen(rows("messages", MESSAGE, "", "")), 0);
        MainActivity main = launchToHome();
        // The bar is built asynchronously; the fifth label appearing means all five items are in
        // place.
        await("bottom bar built", () -> "Tab 5".equals(main.binding.main.b5Text.getText().toString()));
        assertEquals(View.VISIBLE, main.binding.main.bottombar.getVisibility());
        // the raised centre button of five, and the unread-messages badges on the 121 buttons
        assertTrue(main.binding.main.b3Layout.getBackground() instanceof GradientDrawable);
        // Both 121 buttons, the second action-bar option and the third bar item, count the two
        // unread seeded messages.
        assertEquals("2", main.binding.main.bubble2.getText().toString());
        assertEquals("2", main.binding.main.b3Bubble.getText().toString());
        // the splash covers the bars until it ends
        idle(2500);
        // buttons and targets pair by index; started pops each intent, so every tap must start
        // exactly its own screen before the next one is checked.
        View[] buttons = {main.binding.main.actionbarIcon, main.binding.main.actionbarIcon2, main.binding.main.actionbarIcon3,
                main.binding.main.b1Text, main.binding.main.b2Text, main.binding.main.b3Text, main.binding.main.b4Text, main.binding.main.b5Text};
        Class<?>[] targets = {SearchActivity.class, MessagesActivity.class, CartActivity.class,
                CategoriesActivity.class, SearchActivity.class, MessagesActivity.class, CartActivity.class, AccountActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            started(main, targets[i]);
        }
    }

    @Test
    public void messagesMarkTheUnreadAndStoreTheReadIds() throws Exception {
        // Only the middle item has type 121, so its badge is b2Bubble.
        backend(rows("bottombar_items", BAR_ITEM, "0", "121", "0").andThen(rows("messages", MESSAGE, "", "")), 0);
        MainActivity main = launchToHome();
        await("badge shown", () -> main.binding.main.b2Bubble.getVisibility() == View.VISIBLE);
        // the splash covers the bars until it ends
        idle(2500);
        tap(main.binding.main.b2Text);
        Intent open = started(main, MessagesActivity.class);
        // Builds the messages screen from the intent the tap produced, as the system would.
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        assertEquals("Messages", messages.binding.actionbarTitle.getText().toString());
        assertEquals(2, messages.binding.recyclerview.getAdapter().getItemCount());
        // setup has laid out the list, so row 0 has a view to inspect.
        View first = messages.binding.recyclerview.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.new_tag).getVisibility());
        assertEquals("New", ((TextView) first.findViewById(R.id.new_tag)).getText().toString());
        assertEquals("Hello User", ((TextView) first.findViewById(R.id.message_text)).getText().toString());
        // every message shown is stored as read: the badge goes, and the next visit marks none
        assertTrue(new CacheDao(main).getReadMessagesIds().contains("Note 2"));
        // Rebuilding the bar reads the read set again, so the badge is now hidden.
        MainActivity.bindBottomBar(main);
        assertEquals(View.GONE, main.binding.main.b2Bubble.getVisibility());
        // A second visit from the same intent: row 1 was stored as read on the first visit, so it
        // has no New tag.
        MessagesActivity again = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        assertEquals(View.GONE, again.binding.recyclerview.getLayoutManager().findViewByPosition(1).findViewById(R.id.new_tag).getVisibility());
    }

    @Test
    public void underConstructionOverlayAndForcedSignupAfterTheSplash() throws Exception {
        // Both flags act only once the splash ends, so nothing is checked until the idle below.
        backend(config("is_app_under_construction", "1", "force_signup", "1"), 0);
        MainActivity main = launchToHome();
        // set up when the splash ends
        idle(2500);
        assertEquals(View.VISIBLE, main.binding.main.appUnderConstructView.getVisibility());
        assertEquals("Exit", main.binding.main.appUnderConstructExitBtn.getText().toString());
        // The sign-up dialog is the latest one and cannot be cancelled; its OK button and the
        // overlay's login button both lead to AccountActivity.
        Dialog signup = latestDialog();
        assertTrue(signup.isShowing());
        assertFalse(shadowOf(signup).isCancelable());
        tap(signup.findViewById(R.id.ok_btn_text));
        started(main, AccountActivity.class);
        tap(main.binding.main.appUnderConstructLoginBtn);
        started(main, AccountActivity.class);
        tap(main.binding.main.appUnderConstructExitBtn);
        assertTrue(main.isFinishing());
        // only a login result closes the sign-up dialog
        main.onActivityResult(2611, Activity.RESULT_CANCELED, null);
        assertTrue(signup.isShowing());
        // The login data must be stored before the result arrives: with request code 2611,
        // RESULT_CANCELED leaves the dialog open and RESULT_OK then dismisses it.
        new CacheDao(main).setLoginData("{\"id\":1}");
        main.onActivityResult(2611, Activity.RESULT_OK, null);
        assertFalse(signup.isShowing());
    }

    @Test
    public void forcedUpdateOfThePrivateMarketAfterTheSplash() throws Exception {
        // With this seed the update dialog takes its forced form: not cancelable, the force
        // description, and an Exit label on its later button.
        backend(config("current_version_code_private", "5", "last_supported_version_private", "4",
                "update_button_intent_type_private", "1", "update_button_intent_data_private", "example.org/tameshk.apk"), 0);
        MainActivity main = launchToHome();
        idle(2500);
        Dialog update = latestDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("Update description force text", ((TextView) update.findViewById(R.id.desc)).getText().toString());
        assertEquals("Exit", ((TextView) update.findViewById(R.id.later_tv)).getText().toString());
        MainLooper.tap(update.findViewById(R.id.left_btn_text));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://example.org/tameshk.apk", open.getDataString());
        assertTrue(update.isShowing());
    }

    @Test
    public void backFollowsTheExitType() throws Exception {
        // The first start takes port 0, and each later restart is given the port it returned, so
        // every exit type is served on the same port.
        int port = 0;
        for (String type : new String[]{"0", "1", "2"}) {
            port = backend(config("app_exit_type", type, "fully_kill_app_when_exit", "1", "splash_wait_time", "60000"), port).port();
            MainActivity main = launchToHome();
            main.onBackPressed();
            // Type 1: the first press only toasts. After 1900 ms, past the 1.8 s window, the
            // second press just warns again, and the third press, inside the new window, finishes
            // the activity.
            if (type.equals("1")) {
                // a second press within 1.8 s exits; later, it only warns again
                assertEquals("App exit double tap", ShadowToast.getTextOfLatestToast());
                idle(1900);
                main.onBackPressed();
                assertFalse(main.isFinishing());
                main.onBackPressed();
            } else if (type.equals("2")) {
                assertFalse(main.isFinishing());
                idle(500);
                tap(latestDialog().findViewById(R.id.ok_btn_text));
            }
            assertTrue("exit type " + type, main.isFinishing());
        }
    }

    @Test
    public void introOnceAfterTheSplashThenByItsRoute() throws Exception {
        // Three active slides with empty images, which is why each page below waits for a snackbar
        // to time out.
        backend(config("app_intro_active", "1").andThen(rows("intro_items",
                "{id:#N,app_id:1,text:'Slide #N',text_color:'#212121',description:'About #N',img:'',background_color:'#FFFFFF',pos:#N,active:1}", "", "", "")), 0);
        MainActivity main = launchToHome();
        // the splash's end opens it
        idle(2500);
        IntroActivity intro = follow(main, IntroActivity.class);
        assertEquals(3, intro.binding.pager.getAdapter().getItemCount());
        assertEquals("Skip", intro.binding.skipButton.getText().toString());
        // Pages 1 and 2 are reached with next; after the loop the pager is on the last slide,
        // index 2.
        for (int page = 1; page <= 2; page++) {
            // the slide's missing image is reported in a snackbar over the buttons until it times out
            idle(3500);
            tap(intro.binding.nextButton);
            assertEquals(page, intro.binding.pager.getCurrentItem());
        }
        // the last slide: skip hidden, next enters the app
        assertEquals(View.GONE, intro.binding.skipButton.getVisibility());
        assertEquals("Enter to app", intro.binding.nextButton.getText().toString());
        idle(3500);
        tap(intro.binding.nextButton);
        assertTrue(intro.isFinishing());
        // watched: not again after the splash; a drawer, bar or home item (125) still opens it
        assertEquals("1", new ThemePreferences(main).preferences.getString("IsUserWatchedIntro", ""));
        main.showWelcomeIfEligible();
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Action 125 opens the intro regardless of the watched flag, and skip then finishes it.
        new IntentRouter(main.repository, main.session, main, main.binding.main.mainRoot).handleAction("125", "");
        IntroActivity again = follow(main, IntroActivity.class);
        idle(3500);
        tap(again.binding.skipButton);
        assertTrue(again.isFinishing());
    }

    @Test
    public void adsStartWithTheAppAndTheStandInOffersNoBanner() throws Exception {
        // Turns banner ads on with an app key and a zone key.
        backend(config("tapsell_key", "app-key", "tapsell_banner_ads_active", "1", "tapsell_banner_key", "zone-1"), 0);
        MainActivity main = launchToHome();
        // Waits for the home page to finish rendering before routing, so the post opens from a
        // fully built home screen.
        await("home rendered", () -> main.stringParser != null && main.binding.main.mainMenuRoot.getChildCount() > 0);
        // Action 115 with data "1" opens PostActivity for post 1. The banner container becomes
        // visible, but with this backend it stays empty.
        new IntentRouter(main.repository, main.session, main, main.binding.main.mainRoot).handleAction("115", "1");
        PostActivity post = follow(main, PostActivity.class);
        await("post shown", () -> post.currentPost != null && post.views.bannerContainer.getVisibility() == View.VISIBLE);
        assertEquals("Welcome to the app", post.views.title.getText().toString());
        assertEquals(0, post.views.bannerContainer.getChildCount());
    }
}
