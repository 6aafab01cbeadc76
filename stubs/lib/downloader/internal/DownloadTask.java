// Stands in for PRDownloader's DownloadTask (com.downloader.internal): writes the response into
// "<name>.temp", carrying on from a kept partial file with a Range request, stops on pause
// (keeping the partial file) or cancel, and renames the file once complete.
package lib.downloader.internal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Executor;

import lib.downloader.Error;
import lib.downloader.Progress;
import lib.downloader.Status;
import lib.downloader.database.DownloadDatabase;
import lib.downloader.request.DownloadRequest;
import lib.downloader.runtime.DownloaderCore;

class DownloadTask implements Runnable {

    private final DownloadRequest request;
    private final Executor mainThread = DownloaderCore.getInstance().executorSupplier.mainThreadExecutor;

    DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (request) {
            if (request.status == Status.PAUSED) {
                deliverPause();
            }
            if (request.status != Status.QUEUED) {
                return;
            }
            request.status = Status.RUNNING;
            if (request.onStartOrResumeListener != null) {
                mainThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        request.onStartOrResumeListener.onStartOrResume();
                    }
                });
            }
            download();
        }
    }

    private void download() {
        DownloadDatabase database = DownloaderComponents.instance.database;
        File temp = request.getTempFile();
        long downloaded = 0;
        // PRDownloader also compares the server's ETag with the stored one and starts over when it
        // changed. Here a matching url and an existing temp file are enough to resume.
        if (temp.exists() && database != null && request.url.equals(database.findUrl(request.downloadId))) {
            downloaded = temp.length();
        }
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = DownloaderComponents.instance.httpClient.connect(request.url, downloaded);
            int code = connection.getResponseCode();
            if (code >= 400) {
                deliverError(Error.serverError(readAll(connection.getErrorStream())));
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                downloaded = 0;
            }
            long length = connection.getContentLength();
            final long total = length < 0 ? -1 : downloaded + length;
            new File(request.dirPath).mkdirs();
            if (database != null) {
                // The row is written once, before any byte arrives, while PRDownloader keeps
                // updating its downloaded-bytes count during the write.
                database.save(request.downloadId, request.url, request.dirPath, request.fileName, total);
            }
            input = connection.getInputStream();
            output = new FileOutputStream(temp, downloaded > 0);
            byte[] buffer = new byte[8192];
            int count;
            while (request.status == Status.RUNNING && (count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
                downloaded += count;
                deliverProgress(downloaded, total);
            }
            output.close();
            if (request.status == Status.PAUSED) {
                deliverPause();
            } else if (request.status == Status.RUNNING) {
                File file = request.getFile();
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("Can't rename " + temp + " to " + file);
                }
                if (database != null) {
                    database.remove(request.downloadId);
                }
                request.status = Status.COMPLETED;
                DownloadQueue.getInstance().finish(request);
                if (request.onDownloadListener != null) {
                    mainThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            request.onDownloadListener.onDownloadComplete();
                        }
                    });
                }
            }
        } catch (IOException e) {
            if (request.status == Status.RUNNING) {
                deliverError(Error.connectionError(e));
            }
        } finally {
            close(input);
            close(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliverProgress(long current, long total) {
        if (request.onProgressListener != null) {
            final Progress progress = new Progress(current, total);
            mainThread.execute(new Runnable() {
                @Override
                public void run() {
                    request.onProgressListener.onProgress(progress);
                }
            });
        }
    }

    private void deliverPause() {
        if (request.onPauseListener != null) {
            mainThread.execute(new Runnable() {
                @Override
                public void run() {
                    request.onPauseListener.onPause();
                }
            });
        }
    }

    // a failed download stays in the queue with its partial file, so resume() tries it again
    private void deliverError(final Error error) {
        request.status = Status.FAILED;
        if (request.onDownloadListener != null) {
            mainThread.execute(new Runnable() {
                @Override
                public void run() {
                    request.onDownloadListener.onError(error);
                }
            });
        }
    }

    private static String readAll(InputStream input) {
        if (input == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
        } catch (IOException ignored) {
            // the message is what was read so far
        } finally {
            close(input);
        }
        return bytes.toString();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with it
            }
        }
    }
}
