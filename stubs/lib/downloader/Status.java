// Stands in for PRDownloader's Status (com.downloader.Status): the state of a download.
package lib.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
