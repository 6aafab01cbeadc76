/*
 * Pairs a single-thread executor, which runs submitted tasks one at a time in submission order,
 * with a handler bound to the main looper. Results are posted back to the UI thread through that
 * handler.
 */
package app.theme;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHelper {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<R> {

        /**
         * Called on main thread
         */
        void onResult(R result);

        /**
         * Called on main thread
         */
        void onError(String msg);
    }
}
