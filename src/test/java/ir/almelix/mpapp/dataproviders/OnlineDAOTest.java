/*
 * Tests OnlineDAO against a local HTTP backend started anew for each test on a free port. Each
 * test first builds a DAO and waits for its completion listener to report "complete". It then
 * makes one request and pumps the Robolectric main looper until the request's listener fills an
 * AtomicReference, and checks what arrived.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.ProductInfo;
import app.model.StringResources;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnlineDAOTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 asks for any free port, and backend.port then publishes the port actually bound
        // before the test body builds its DAO.
        backend = Backend.start(0);
        System.setProperty("backend.port", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        // Each test starts and stops its own server, so no test depends on what an earlier one
        // left behind.
        Backend.stop();
    }

    /** Runs the main looper until the value arrives, as the app's main thread would. */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        // This polls at most 500 times with a 20 ms sleep, about ten seconds. Listener callbacks
        // posted to the main looper run only when idle() drains it, so without the idle call the
        // value would never arrive.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer reached the listener", value.get());
        return value.get();
    }

    private OnlineDAO readyDao() throws InterruptedException {
        AtomicReference<String> ready = new AtomicReference<>();
        // Both callbacks write into the same reference. A failure then shows up in the
        // assertEquals below with its message, instead of as a timeout.
        OnlineDAO dao = new OnlineDAO(new StringResources(), null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set("complete");
            }

            @Override
            public void onError(String message) {
                ready.set("error: " + message);
            }
        });
        assertEquals("complete", await(ready));
        return dao;
    }

    @Test
    public void appConfigFromTheBackendReachesTheListener() throws Exception {
        OnlineDAO dao = readyDao();
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error both land in one reference, so await returns whichever comes first. If
        // an error arrives, the cast to AppBootstrap fails with a ClassCastException.
        dao.getAppConfig("", new OnlineDAO.AppConfigListener() {
            @Override
            public void onSuccess(AppBootstrap appB) {
                result.set(appB);
            }

            @Override
            public void onError9(ErrorResponse errorResponse) {
                result.set(errorResponse);
            }
        });
        AppBootstrap config = (AppBootstrap) await(result);
        assertEquals("3", config.getAppConfig().getDeviceSigninLimit());
        assertEquals(17, config.getHomepageItems().size());
        assertNotNull(config.getAppText());
    }

    @Test
    public void nothingFoundReachesAListenerThatWritesOnError() throws Exception {
        OnlineDAO dao = readyDao();
        AtomicReference<Object> result = new AtomicReference<>();
        // Id 999 is expected to match nothing, so the error callback should fire rather than
        // onSuccess.
        dao.getPost("999", null, new OnlineDAO.PostListener() {
            @Override
            public void onSuccess(ProductInfo postInfo) {
                result.set(postInfo);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                result.set(errorResponse);
            }
        });
        Object answer = await(result);
        assertTrue(answer instanceof ErrorResponse);
        // Boxing the expected value selects the Object overload of assertEquals, which compares
        // with equals.
        assertEquals(Integer.valueOf(26404), ((ErrorResponse) answer).getErrorCode());
    }
}
