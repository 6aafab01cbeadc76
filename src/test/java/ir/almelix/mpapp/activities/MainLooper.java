package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

    /** Lets a snackbar, which covers the foot of the screen, go by itself. */
    static void waitOutSnackbar() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * A finger's tap, past the debounce of the app's click listeners: the user scrolls the view
     * into sight, then a DOWN and an UP touch land at the centre of the view that the user sees,
     * dispatched through its window's decor view.
     */
    static void tap(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("not shown, so not touchable: " + view, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View decor = view.getRootView();
        MotionEvent touch = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        decor.dispatchTouchEvent(touch);
        touch.recycle();
        touch = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        decor.dispatchTouchEvent(touch);
        touch.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
