/*
 * Starts the local Backend, then launches the manifest's launcher activity in Robolectric. It
 * follows every explicit activity start as the system would. Each pass advances the main looper 20
 * ms and sleeps 20 ms of real time, so the backend and worker threads can answer. Once a screen
 * has started nothing new for SETTLE_MS of looper time, or the looper throws, it reports that
 * screen and any failure, draws the window into a PNG and stops the backend.
 */
package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start command (README): the backend stand-in, then the manifest's launcher activity with
 * the real App under Robolectric, following each activity that starts the next as the system
 * would, in real time. It prints the screen reached and saves its window as
 * target/start-screen.png. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** How long (on the main looper's clock) the app may stay on one screen, starting nothing, before it counts as reached. */
    private static final long SETTLE_MS = 4000;

    @Test
    public void start() throws Exception {
        // The system property wins over the environment variable. With neither set, 0 is passed to
        // Backend.start.
        String port = System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
        Backend backend = Backend.start(port != null && !port.isEmpty() ? Integer.parseInt(port) : 0);
        // Publishes the port the backend actually reports, so code reading backend.port sees it.
        System.setProperty("backend.port", String.valueOf(backend.port()));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolves the launcher entry through the package manager and uses the first match; if
            // none matches, get(0) throws.
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
            Activity screen = open(launch);
            Throwable stop = null;
            long since = SystemClock.uptimeMillis();
            // The settle window restarts whenever a new screen opens. At 20 ms of looper time per
            // pass, 4000 ms is about 200 passes on one screen.
            while (SystemClock.uptimeMillis() - since < SETTLE_MS) {
                try {
                    // Runs every main-looper task due within the next 20 ms. A RuntimeException
                    // from app code ends the wait, and the screen reached so far is reported.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                } catch (RuntimeException e) {
                    stop = e;
                    break;
                }
                Thread.sleep(20);
                // Takes the pending start request off the shadow, so each request is followed
                // once.
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Starts without a component, such as implicit view intents, are not followed.
                if (next != null && next.getComponent() != null) {
                    screen = open(next);
                    since = SystemClock.uptimeMillis();
                }
            }
            System.out.println("start: reached " + screen.getClass().getName()
                    + (screen.isFinishing() ? " (finishing)" : ""));
            if (stop != null) {
                // Exceptions surfacing from the looper often wrap the app's own exception, so the
                // cause is printed when there is one.
                Throwable cause = stop.getCause() != null ? stop.getCause() : stop;
                System.out.println("start: the app stopped there with " + cause + " at " + cause.getStackTrace()[0]);
            }
            View window = screen.getWindow().getDecorView();
            // Bitmap.createBitmap rejects zero sizes, so an unlaid-out window still gets a 1×1
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: saved " + png.getAbsolutePath());
        } finally {
            // Runs even when the app fails, so the backend never outlives the run.
            Backend.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the component does not name an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + type.getName());
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
