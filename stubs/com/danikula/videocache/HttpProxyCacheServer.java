// Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache): a server on
// 127.0.0.1 that takes "http://127.0.0.1:<port>/<encoded url>", passes the source's answer on to
// the player and, when it has passed on the whole file, keeps it in the cache folder; a cached
// file is served from the folder.
package com.danikula.videocache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

public class HttpProxyCacheServer {

    private static final String PROXY_HOST = "127.0.0.1";

    public final Config config;
    public final int port;
    private final ServerSocket serverSocket;

    public HttpProxyCacheServer(Config config) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        Thread waiter = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForRequest();
            }
        }, "video-cache-proxy");
        waiter.setDaemon(true);
        waiter.start();
    }

    public boolean isAlive() {
        return serverSocket.isBound() && !serverSocket.isClosed();
    }

    private void waitForRequest() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                // Each accepted connection gets a new thread here, whereas the library hands
                // connections to a fixed pool of eight threads.
                Thread client = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        processSocket(socket);
                    }
                }, "video-cache-client");
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                StorageUtils.LOG.warn("Error accepting a proxy connection: " + e);
            }
        }
    }

    private void processSocket(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String range = null;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) {
                    range = line.substring("range:".length()).trim();
                }
            }
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "utf-8");
            File cacheFile = new File(config.cacheRoot, config.fileNameGenerator.generate(url));
            OutputStream output = socket.getOutputStream();
            if (cacheFile.exists()) {
                config.diskUsage.touch(cacheFile);
                serveCached(url, cacheFile, range, output);
            } else {
                serveSource(url, cacheFile, range, output);
            }
        } catch (IOException e) {
            // the player closed the connection, as it does when it seeks
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void serveCached(String url, File file, String range, OutputStream output) throws IOException {
        long length = file.length();
        long offset = 0;
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring("bytes=".length()).split("-")[0].trim();
            offset = start.isEmpty() ? 0 : Math.min(Long.parseLong(start), length);
        }
        StringBuilder headers = new StringBuilder(range != null
                ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        String mime = config.sourceInfoStorage.getMime(url);
        if (mime != null) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        headers.append("Accept-Ranges: bytes\r\n");
        headers.append("Content-Length: ").append(length - offset).append("\r\n");
        if (range != null) {
            headers.append("Content-Range: bytes ").append(offset).append("-").append(length - 1)
                    .append("/").append(length).append("\r\n");
        }
        output.write(headers.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
        InputStream input = new FileInputStream(file);
        try {
            input.skip(offset);
            copy(input, output, null);
        } finally {
            input.close();
        }
    }

    private void serveSource(String url, File cacheFile, String range, OutputStream output) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : config.headerInjector.addHeaders(url).entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        if (range != null) {
            connection.addRequestProperty("Range", range);
        }
        File temp = new File(cacheFile.getPath() + ".download");
        OutputStream cache = null;
        try {
            int code = connection.getResponseCode();
            StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(code).append(" ")
                    .append(connection.getResponseMessage()).append("\r\n");
            for (String name : new String[]{"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"}) {
                String value = connection.getHeaderField(name);
                if (value != null) {
                    headers.append(name).append(": ").append(value).append("\r\n");
                }
            }
            output.write(headers.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
            if (code >= 400) {
                return;
            }
            if (connection.getContentType() != null) {
                config.sourceInfoStorage.putMime(url, connection.getContentType());
            }
            // only an answer that starts at the first byte can become the cached file
            boolean whole = code == HttpURLConnection.HTTP_OK
                    || (code == HttpURLConnection.HTTP_PARTIAL && "bytes=0-".equals(range));
            if (whole) {
                cacheFile.getParentFile().mkdirs();
                cache = new FileOutputStream(temp);
            }
            InputStream input = connection.getInputStream();
            long copied = copy(input, output, cache);
            input.close();
            if (cache != null) {
                cache.close();
                cache = null;
                long expected = connection.getContentLength();
                if ((expected < 0 || copied == expected) && temp.renameTo(cacheFile)) {
                    config.diskUsage.touch(cacheFile);
                }
            }
        } finally {
            if (cache != null) {
                cache.close();
            }
            // The partial download file is deleted on every exit, so a download that breaks off
            // starts over next time and only a whole answer is ever kept. The library instead
            // keeps its partial .download file, resumes it, and serves other ranges from it while
            // the download goes on.
            temp.delete();
            connection.disconnect();
        }
    }

    private static long copy(InputStream input, OutputStream output, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
            if (cache != null) {
                cache.write(buffer, 0, count);
            }
            copied += count;
        }
        output.flush();
        return copied;
    }
}
