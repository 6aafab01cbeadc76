// Stands in for PRDownloader's clean-up task (PRDownloader.cleanUp(days)): drops the partial files
// and records of downloads left untouched for the given number of days.
package lib.downloader.config;

import lib.downloader.internal.DownloaderComponents;

public class ConfigTask implements Runnable {

    private final int days;

    public ConfigTask(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        if (DownloaderComponents.instance.database != null) {
            DownloaderComponents.instance.database.removeOlderThan(days);
        }
    }
}
