// Stands in for PRDownloader's ComponentHolder (com.downloader.internal): the timeouts, user agent,
// http client and database that every download uses.
package lib.downloader.internal;

import lib.downloader.database.DownloadDatabase;
import lib.downloader.http.DownloadClient;

public class DownloaderComponents {

    public static final DownloaderComponents instance = new DownloaderComponents();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent;
    public DownloadClient httpClient = new DownloadClient();
    public DownloadDatabase database;
}
