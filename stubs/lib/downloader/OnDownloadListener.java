// Stands in for PRDownloader's OnDownloadListener (com.downloader.OnDownloadListener): told when
// a download has finished or failed.
package lib.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
