// Stands in for PRDownloader's OnPauseListener (com.downloader.OnPauseListener): called when a
// download is paused.
package lib.downloader;

public interface OnPauseListener {

    void onPause();
}
