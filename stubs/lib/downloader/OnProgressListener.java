// Stands in for PRDownloader's OnProgressListener (com.downloader.OnProgressListener): called as
// bytes arrive.
package lib.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
