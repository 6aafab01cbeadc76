// Stands in for PRDownloader's DownloadRequest (com.downloader.request): one download with its
// listeners; start() queues it and returns its id.
package lib.downloader.request;

import java.io.File;

import lib.downloader.OnCancelListener;
import lib.downloader.OnDownloadListener;
import lib.downloader.OnPauseListener;
import lib.downloader.OnProgressListener;
import lib.downloader.OnStartOrResumeListener;
import lib.downloader.Status;
import lib.downloader.internal.DownloadQueue;

public class DownloadRequest {

    public final String url;
    public final String dirPath;
    public final String fileName;
    public final int downloadId;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public OnCancelListener onCancelListener;
    public OnProgressListener onProgressListener;
    public OnDownloadListener onDownloadListener;
    public volatile Status status = Status.UNKNOWN;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        // Here the id is the plain hashCode of the joined path, while PRDownloader derives it from
        // an MD5 digest of that string, so the ids differ.
        downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        DownloadQueue.getInstance().add(this);
        return downloadId;
    }

    public File getFile() {
        return new File(dirPath, fileName);
    }

    public File getTempFile() {
        return new File(dirPath, fileName + ".temp");
    }
}
