// Stands in for PRDownloader's DownloadRequestQueue (com.downloader.internal): the downloads by id,
// their status, and pause, resume and cancel.
package lib.downloader.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.downloader.Status;
import lib.downloader.request.DownloadRequest;
import lib.downloader.runtime.DownloadExecutorSupplier;
import lib.downloader.runtime.DownloaderCore;

public class DownloadQueue {

    private static DownloadQueue instance;

    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static void initialize() {
        getInstance();
    }

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    public void add(DownloadRequest request) {
        requests.put(request.downloadId, request);
        submit(request);
    }

    public Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request != null ? request.status : Status.UNKNOWN;
    }

    public void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.status = Status.PAUSED;
        }
    }

    public void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            submit(request);
        }
    }

    public void cancel(int downloadId) {
        final DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return;
        }
        request.status = Status.CANCELLED;
        DownloadExecutorSupplier executors = DownloaderCore.getInstance().executorSupplier;
        // PRDownloader also cancels the task's future, which interrupts its thread. This stub sets
        // only the status flag, so a running task stops after its current read returns, and only
        // then does the lock free the temp file for deletion.
        executors.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // waits for a running task to stop before the partial file goes
                synchronized (request) {
                    request.getTempFile().delete();
                    if (DownloaderComponents.instance.database != null) {
                        DownloaderComponents.instance.database.remove(request.downloadId);
                    }
                }
            }
        });
        if (request.onCancelListener != null) {
            executors.mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    request.onCancelListener.onCancel();
                }
            });
        }
    }

    void finish(DownloadRequest request) {
        requests.remove(request.downloadId);
    }

    private void submit(DownloadRequest request) {
        request.status = Status.QUEUED;
        DownloaderCore.getInstance().executorSupplier.downloadExecutor.execute(new DownloadTask(request));
    }
}
