package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.StringResources;
import app.theme.FontManager;
import backend.Backend;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Support and settings screens opened as IntentRouter opens them, with the config StarterActivity stores. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    @Before
    public void startBackendAndStoreConfig() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("backend.port", String.valueOf(backend.port()));
        AtomicReference<Object> config = new AtomicReference<>();
        OnlineDAO[] dao = new OnlineDAO[1];
        dao[0] = new OnlineDAO(new StringResources(), null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                dao[0].getAppConfig("", new OnlineDAO.AppConfigListener() {
                    @Override
                    public void onSuccess(AppBootstrap appB) {
                        config.set(appB);
                    }

                    @Override
                    public void onError9(ErrorResponse errorResponse) {
                        config.set(errorResponse);
                    }
                });
            }

            @Override
            public void onError(String message) {
                config.set(message);
            }
        });
        new CacheDao(RuntimeEnvironment.getApplication()).saveRootConfig((AppBootstrap) await(config));
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Runs the main looper until the value arrives, as the app's main thread would. */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer arrived", value.get());
        return value.get();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Clicks are debounced against the uptime clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void displaySettingsAreStoredAndReadByTheScreensThatUseThem() {
        SettingsActivity settings = open(SettingsActivity.class);
        ThemePreferences prefs = new ThemePreferences(RuntimeEnvironment.getApplication());

        // Font: the row opens the list of active fonts (sahel, sans, dana); the pick is what the content font reads.
        settings.views.fontLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("dana", new FontManager(settings).getUserFontName("sans"));

        // Size is 12 + progress; line spacing is the progress itself.
        settings.views.fontSizeSeek.setProgress(6);
        settings.views.lineSpacingSeek.setProgress(5);
        assertEquals(18, prefs.getFontSize("16"));
        assertEquals(5, prefs.getFontLineSpace("8"));

        // Keep screen on: the next screen opened keeps its window awake.
        settings.views.keepLightLayout.performClick();
        assertTrue(settings.views.keepLightToggle.isChecked());
        VideoAparatStreamActivity page = open(VideoAparatStreamActivity.class);
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Dark mode by hand, then following the system (day here), which turns it off and locks the switch.
        settings.views.nightLayout.performClick();
        assertTrue(prefs.isDarkTheme());
        settings = open(SettingsActivity.class);
        assertTrue(settings.nightMode);
        settings.views.nightByOsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings = open(SettingsActivity.class);
        assertTrue(prefs.isDarkThemeByOS());
        assertFalse(prefs.isDarkTheme());
        assertFalse(settings.views.nightToggle.isEnabled());

        // A hand change while the system decides is refused.
        settings.views.nightLayout.performClick();
        assertFalse(prefs.isDarkTheme());
    }
}
