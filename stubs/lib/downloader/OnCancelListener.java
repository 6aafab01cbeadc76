// Stands in for PRDownloader's OnCancelListener (com.downloader.OnCancelListener): called when a
// download is cancelled.
package lib.downloader;

public interface OnCancelListener {

    void onCancel();
}
