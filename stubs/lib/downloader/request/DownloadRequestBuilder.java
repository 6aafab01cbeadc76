// Stands in for PRDownloader's DownloadRequestBuilder (com.downloader.request): the url and the
// folder and name of the file to write.
package lib.downloader.request;

public class DownloadRequestBuilder {

    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
