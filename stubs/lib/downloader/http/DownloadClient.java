// Stands in for PRDownloader's DefaultHttpClient (com.downloader.httpclient): opens the connection
// for a download over HttpURLConnection, from a byte offset, following redirects.
package lib.downloader.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.downloader.internal.DownloaderComponents;

public class DownloadClient {

    private static final int MAX_REDIRECTS = 10;

    public HttpURLConnection connect(String url, long fromByte) throws IOException {
        DownloaderComponents components = DownloaderComponents.instance;
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setReadTimeout(components.readTimeout);
            connection.setConnectTimeout(components.connectTimeout);
            if (components.userAgent != null) {
                connection.addRequestProperty("User-Agent", components.userAgent);
            }
            if (fromByte > 0) {
                connection.addRequestProperty("Range", "bytes=" + fromByte + "-");
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // After ten redirects the last 3xx answer is returned as it stands, where PRDownloader
            // throws. DownloadTask then writes its body as a fresh, non-partial download.
            if (code < 300 || code >= 400 || location == null || redirects == MAX_REDIRECTS) {
                return connection;
            }
            url = new URL(new URL(url), location).toString();
            connection.disconnect();
        }
    }
}
