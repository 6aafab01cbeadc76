// Stands in for AndroidVideoCache's LruDiskUsage (com.danikula.videocache.file): marks a cached
// file as used and, on a worker thread, deletes the least recently used files past the limit.
package com.danikula.videocache.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class LruDiskUsage {

    private final ExecutorService workerThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "video-cache-lru");
            thread.setDaemon(true);
            return thread;
        }
    });

    protected abstract boolean accept(File file, long totalSize, int totalCount);

    public void touch(final File file) {
        workerThread.submit(new Runnable() {
            @Override
            public void run() {
                file.setLastModified(System.currentTimeMillis());
                trim(file.getParentFile());
            }
        });
    }

    private void trim(File folder) {
        File[] files = folder != null ? folder.listFiles() : null;
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
        int totalCount = files.length;
        for (File file : files) {
            // Stops at the first file that accept keeps, unlike AndroidVideoCache, which goes on
            // testing every file; under a size or count limit the result matches, since totals
            // only fall.
            if (accept(file, totalSize, totalCount)) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                totalSize -= length;
                totalCount--;
            }
        }
    }
}
