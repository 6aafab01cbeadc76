/*
 * Runs the app's start path, SplashScreen to StarterActivity to MainActivity, against a local
 * Backend server started from a JSON seed file, and holds the helpers that HomeControlsTest
 * imports: backend, started, follow and launchToHome. backend writes an edited copy of the seed
 * when asked and publishes the bound port through the backend.port property, which the app uses to
 * reach the server. Tests wait with MainLooper.await, and find or click views by their text
 * through depth-first walks of the view tree. They cover rendered home items and drawer rows,
 * cached starts, refresh, theme switching and fatal start errors, and stopBackend resets the
 * server after each one.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.await;
import static ir.almelix.mpapp.activities.MainLooper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almelix.tameshk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.CacheDao;
import app.data.ThemePreferences;
import backend.Backend;

/**
 * The start path as the launcher runs it (SplashScreen, StarterActivity, MainActivity) with the
 * manifest's App, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    /**
     * backend.seed is a JVM-wide property, so it is cleared here to keep an edited seed from
     * reaching a later test that passes no edit.
     */
    @After
    public void stopBackend() {
        Backend.stop();
        System.clearProperty("backend.seed");
    }

    /** Starts the backend on the seed, changed by edit when given. */
    static Backend backend(Consumer<JsonObject> edit, int port) throws Exception {
        // Relative to the working directory. With a null edit, backend.seed is left as it is, and
        // @After has cleared it.
        String seed = "stubs/backend/seed.json";
        if (edit != null) {
            // The edit works on a parsed tree, and the result goes to a temp file deleted when the
            // JVM exits, so the checked-in seed is never changed.
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(root);
            File copy = File.createTempFile("seed", ".json");
            copy.deleteOnExit();
            Files.write(copy.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("backend.seed", copy.getPath());
        }
        Backend backend = Backend.start(port);
        // The port the server actually bound, which matters when 0 was passed in; a later call can
        // pass backend.port() back to restart on the same port.
        System.setProperty("backend.port", String.valueOf(backend.port()));
        return backend;
    }

    /** The intent that from started, after checking the class it names. */
    static Intent started(Activity from, Class<?> expected) throws Exception {
        // Waits for any started intent, then pops the first one, so a different activity started
        // first fails the check even if the expected one comes later.
        await(from.getClass().getSimpleName() + " starts " + expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity that from started, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // setup takes the new activity through create, start and resume with the popped intent.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /**
     * Depth-first. Only the view's own visibility flag is tested, so a visible TextView inside a
     * hidden parent is still collected.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The first view showing text, with a click listener of its own when listened. */
    private static TextView find(View view, String text, boolean listened) {
        // Pre-order: a matching TextView returns before its children are searched. With listened,
        // the view needs its own listener, not just one on a parent. Returns null when nothing
        // matches.
        if (view instanceof TextView && (!listened || view.hasOnClickListeners()) && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, listened);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the first view showing text that has a click listener. */
    static boolean click(View root, String text) throws Exception {
        TextView view = find(root, text, true);
        if (view == null) return false;
        // scrolled up from under the bottom bar, as the user does
        int reach = view.getRootView().getHeight() / 3;
        view.requestRectangleOnScreen(new Rect(0, view.getHeight() / 2 - reach, view.getWidth(), view.getHeight() / 2 + reach), true);
        tap(view);
        return true;
    }

    /** The drawer slides on the frames that a device draws and Robolectric doesn't: these run its slide. */
    private static void drawerFrames(MainActivity main) {
        // Twenty 50 ms steps advance the clock by one second, and each computeScroll moves the
        // drawer one step further.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.binding.drawerLayout.computeScroll();
        }
    }

    private static List<String> homeTexts(MainActivity main) {
        // lets the list rows lay out (well inside the splash time, 2000 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(main.binding.main.mainMenuRoot, new ArrayList<>());
    }

    static MainActivity launchToHome() throws Exception {
        // Each follow pops the intent it checks, so no pending starts are left on the splash or
        // the starter.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StarterActivity starter = follow(splash, StarterActivity.class);
        return follow(starter, MainActivity.class);
    }

    private static String dialogText() {
        // Fails with "no dialog" when none has been shown, rather than throwing a null pointer on
        // findViewById.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return ((TextView) dialog.findViewById(R.id.desc)).getText().toString();
    }

    @Test
    public void launcherReachesTheHomePageWithTheConfigItems() throws Exception {
        backend(null, 0);
        MainActivity main = launchToHome();
        // the splash shows its own loading text
        assertEquals("Splash loading text", main.binding.main.loadingText.getText().toString());
        // 15 items (two are hidden by visible_for) under the top padding
        await("home items rendered", () -> main.binding.main.mainMenuRoot.getChildCount() == 16);
        // line_posts_bycat, _bytype and _byids, line_cats_bycat: their rows arrive from the backend
        await("posts and categories listed", () -> homeTexts(main).containsAll(List.of("Opening hours", "Tea cup", "How to brew tea", "Latest news")));
        List<String> shown = homeTexts(main);
        Calendar now = Calendar.getInstance();
        // Day and month without zero padding: day 5 of month 3 gives "5/3/" followed by the year,
        // matching the date item's format.
        String today = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
        // slider, text, img, img_dual, notif, date, grid, account and text_button items
        assertTrue(shown.toString(), shown.containsAll(List.of("New teas", "Welcome to the shop", "Summer sale", "News", "Articles",
                "Free delivery this week", today, "Orders", "Login or signup", "Questions about an order?", "Contact us")));
        // visible_for: "no_one", and "loggedin" for a guest
        assertFalse(shown.contains("Hidden note"));
        assertFalse(shown.contains("Members only"));
        // the config was saved through CacheDao
        assertEquals(17, new CacheDao(main).getRootConfig().getHomepageItems().size());
        // a tap goes through IntentRouter to the screen the item names (text_button: 108)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(click(main.binding.main.mainMenuRoot, "Contact us"));
        started(main, ContactUsActivity.class);
        // a product's row opens the product page
        tap(find(main.binding.main.mainMenuRoot, "Tea cup", false));
        started(main, PhysicalProductActivity.class);
    }

    @Test
    public void firstStartWithTheServerDownShowsTheError() throws Exception {
        // nothing listens on port 1: no config is cached and none arrives
        System.setProperty("backend.port", "1");
        // Built directly, without the splash, so StarterActivity makes the first config request
        // against the dead port.
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        await("transport error reported", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("خطا Error", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // After the error nothing is started, so the user stays on the error.
        assertEquals(null, shadowOf(starter).peekNextStartedActivity());
    }

    @Test
    public void privateMarketRulesShowTheirItemsAndRowsAndHideTheOthers() throws Exception {
        backend(seed -> {
            for (String rule : new String[]{"only_for_private_users", "except_private_users"}) {
                // For each rule, copies the sixth home item and the first drawer row, setting
                // their text to the rule's name so the rendered text shows which rule let the copy
                // through.
                JsonObject item = seed.getAsJsonArray("homepage_items").get(5).getAsJsonObject().deepCopy();
                item.addProperty("data", rule);
                item.addProperty("visible_for", rule);
                seed.getAsJsonArray("homepage_items").add(item);
                JsonObject row = seed.getAsJsonArray("navdrawer_items").get(0).getAsJsonObject().deepCopy();
                row.addProperty("text", rule);
                row.addProperty("visible_for", rule);
                seed.getAsJsonArray("navdrawer_items").add(row);
            }
        }, 0);
        MainActivity main = launchToHome();
        // this build targets the private market
        await("private item rendered", () -> homeTexts(main).contains("only_for_private_users"));
        assertFalse(homeTexts(main).contains("except_private_users"));
        List<String> rows = texts(main.binding.drawer.navItemsHolder, new ArrayList<>());
        assertTrue(rows.toString(), rows.contains("only_for_private_users"));
        assertFalse(rows.contains("except_private_users"));
    }

    @Test
    public void cachedConfigWithTurboLoadGoesStraightHomeAndRefreshesSilently() throws Exception {
        Consumer<JsonObject> turbo = seed -> seed.getAsJsonObject("app_config").addProperty("app_turbo_load_in_home", "1");
        // The first launch caches the config. The second server, on the same port, changes item 5,
        // so only a completed background refresh can save that text.
        Backend first = backend(turbo, 0);
        launchToHome();
        backend(turbo.andThen(seed -> seed.getAsJsonArray("homepage_items").get(5).getAsJsonObject().addProperty("data", "Fresh from the server")), first.port());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With turbo load and a cached config, the splash starts MainActivity directly and skips
        // StarterActivity.
        MainActivity main = follow(splash, MainActivity.class);
        // rendered from the cached config, while AppConfig/get runs in the background and saves
        await("cached home rendered", () -> homeTexts(main).contains("Welcome to the shop"));
        await("silent refresh saved", () -> "Fresh from the server".equals(new CacheDao(main).getRootConfig().getHomepageItems().get(5).getData()));
        // The silent refresh leaves pull-to-refresh enabled.
        assertTrue(main.binding.main.swipeLayout.isEnabled());
    }

    @Test
    public void swipeRefreshFetchesTheConfigAndRendersItAgain() throws Exception {
        Backend first = backend(null, 0);
        MainActivity main = launchToHome();
        await("home items rendered", () -> main.binding.main.mainMenuRoot.getChildCount() == 16);
        // The same port, so the app's refresh reaches the restarted server with the changed item
        // 5.
        backend(seed -> seed.getAsJsonArray("homepage_items").get(5).getAsJsonObject().addProperty("data", "Fresh from the server"), first.port());
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection calls
        // onRefresh as a swipe gesture would, and breaks if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.binding.main.swipeLayout)).onRefresh();
        await("new config rendered", () -> homeTexts(main).contains("Fresh from the server"));
        // The old text of item 5 is gone, so the page was rebuilt from the new config, not
        // appended to.
        assertFalse(homeTexts(main).contains("Welcome to the shop"));
    }

    @Test
    public void drawerRowOpensItsTargetAndNightModeSwitches() throws Exception {
        backend(null, 0);
        MainActivity main = launchToHome();
        // Five drawer rows from the seed; the first one, Favourites, opens FavoriteActivity.
        await("drawer rows built", () -> main.binding.drawer.navItemsHolder.getChildCount() == 5);
        await("home items rendered", () -> main.binding.main.mainMenuRoot.getChildCount() == 16);
        assertEquals("Favourites", ((TextView) main.binding.drawer.navItemsHolder.getChildAt(0).findViewById(R.id.nav_row_text)).getText().toString());
        // the splash takes the taps until it ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        tap(main.binding.main.menuIcon);
        drawerFrames(main);
        tap(main.binding.drawer.navItemsHolder.getChildAt(0).findViewById(R.id.nav_row_text));
        started(main, FavoriteActivity.class);
        // the night-mode switch stores the other theme and asks for the screen again in it
        assertFalse(main.nightMode);
        // The switch stores the dark theme in ThemePreferences and recreates the screen within the
        // tap.
        tap(main.binding.drawer.nightSwitcher);
        ThemePreferences prefs = new ThemePreferences(main);
        assertTrue(prefs.isDarkTheme());
        // the tap's click runs the recreate: the old screen goes, the new one takes the flag
        assertTrue(main.isDestroyed() && !main.isFinishing());
        assertFalse(prefs.isRecreateJustForThemeSwitch());
        // a screen made again for a theme switch skips the splash and leaves the drawer unlocked
        prefs.setRecreateJustForThemeSwitch(true);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, again.binding.drawerLayout.getDrawerLockMode(Gravity.LEFT));
    }

    @Test
    public void incompleteConfigIsRefused() throws Exception {
        // Removes one required key from app_config, which StarterActivity treats as an incomplete
        // config.
        backend(seed -> seed.getAsJsonObject("app_config").remove("tapsell_key"), 0);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StarterActivity starter = follow(splash, StarterActivity.class);
        await("refusal shown", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("panel is deprecated please update panel first", dialogText());
        // The refusal stops the start path: no activity follows the starter.
        assertEquals(null, shadowOf(starter).peekNextStartedActivity());
    }

    @Test
    public void nullConfigAndBlockedAccountAreFatal() throws Exception {
        // AppConfig/get answers null: nothing in the seed can make the backend do that
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "null".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("backend.port", String.valueOf(server.getAddress().getPort()));
        try {
            StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
            await("null config reported", () -> ShadowDialog.getLatestDialog() != null);
            // The dialog names the null answer, and its OK button finishes the starter.
            assertTrue(dialogText().contains("API returning NULL"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text));
            assertTrue(starter.isFinishing());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server holding its
            // port.
            server.stop(0);
        }

        // a blocked account (26409) with a cached config: the message, then exit
        Backend backend = backend(seed -> seed.getAsJsonObject("templates").getAsJsonObject("user").addProperty("is_blocked", 1), 0);
        launchToHome();
        // Registers through the app's API endpoint with a JSON body; the response is stored as
        // login data, so the next start sends a blocked account's session.
        HttpURLConnection register = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/api/v2/app").openConnection();
        register.setRequestMethod("POST");
        register.setDoOutput(true);
        try (OutputStream out = register.getOutputStream()) {
            out.write("{\"model\":\"User\",\"fun\":\"register\",\"parameters\":{\"email\":\"a@b.c\",\"password\":\"secret\",\"name\":\"A\"}}".getBytes(StandardCharsets.UTF_8));
        }
        String login;
        try (InputStream in = register.getInputStream()) {
            login = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The application context, since this step has no activity of its own.
        CacheDao cache = new CacheDao(org.robolectric.RuntimeEnvironment.getApplication());
        cache.setLoginData(login);
        // Remembered so the await below waits for a new dialog rather than one left over from the
        // launch.
        Dialog before = ShadowDialog.getLatestDialog();
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        await("block reported", () -> ShadowDialog.getLatestDialog() != before);
        // Either of the two block wordings passes.
        assertTrue(dialogText(), dialogText().contains("مسدود") || dialogText().contains("blocked"));
        assertEquals(null, shadowOf(starter).peekNextStartedActivity());
    }
}
