package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The app's main thread, as the tests run it against the backend stand-in. */
final class MainLooper {

    private MainLooper() {
    }

    /** Runs the main looper, with real time for the backend and the worker threads, until the condition holds. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.call());
    }

    static void await(Callable<Boolean> condition) throws Exception {
        await("the app never got there", condition);
    }

    /** A tap, past the debounce of the app's click listeners. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
