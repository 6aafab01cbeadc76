// Stands in for PRDownloader's Progress (com.downloader.Progress): bytes written so far and the
// total size of the file.
package lib.downloader;

public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
