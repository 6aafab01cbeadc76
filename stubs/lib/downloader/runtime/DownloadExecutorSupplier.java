// Stands in for PRDownloader's DefaultExecutorSupplier (com.downloader.core): threads for the
// downloads, one thread for background work, and the main thread for the listeners.
package lib.downloader.runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadExecutorSupplier {

    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "downloader");
            thread.setDaemon(true);
            return thread;
        }
    };

    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3, DAEMON);
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor(DAEMON);
    public final Executor mainThreadExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };
}
