// Stands in for PRDownloader's static entry points (com.downloader.PRDownloader): the status of a
// download and pause, resume and cancel by id.
package lib.downloader;

import lib.downloader.internal.DownloadQueue;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static Status getStatus(int downloadId) {
        return DownloadQueue.getInstance().getStatus(downloadId);
    }

    public static void pause(int downloadId) {
        DownloadQueue.getInstance().pause(downloadId);
    }

    public static void resume(int downloadId) {
        DownloadQueue.getInstance().resume(downloadId);
    }

    public static void cancel(int downloadId) {
        DownloadQueue.getInstance().cancel(downloadId);
    }
}
