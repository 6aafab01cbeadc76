// Stands in for PRDownloader's Core (com.downloader.core): holds the executors.
package lib.downloader.runtime;

public class DownloaderCore {

    private static DownloaderCore instance;

    public final DownloadExecutorSupplier executorSupplier = new DownloadExecutorSupplier();

    public static synchronized DownloaderCore getInstance() {
        if (instance == null) {
            instance = new DownloaderCore();
        }
        return instance;
    }
}
