// Stands in for PRDownloader's OnStartOrResumeListener (com.downloader.OnStartOrResumeListener):
// called when a download starts or resumes.
package lib.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
