/*
 * Sets up process-wide libraries once, when the application starts. It initialises the icon
 * library with two icon sets and the big-image viewer with a Glide loader. It then configures the
 * downloader's shared components and queue, and installs a SharedClient built on a ClientSource.
 * The downloader's timeouts, user agent, HTTP client and database are assigned before
 * DownloadQueue.initialize runs.
 */
package ir.almelix.mpapp;

import android.content.Context;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.danikula.videocache.HttpProxyCacheServer;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.typeface.library.iconics.Phosphor;

import app.theme.ObfuscatedKeys;
import lib.client.base.api.SharedClient;
import lib.client.base.api.source.local.ClientSource;
import lib.data.settings.AppSettingsStore;
import lib.downloader.config.ConfigTask;
import lib.downloader.database.DownloadDatabase;
import lib.downloader.http.DownloadClient;
import lib.downloader.internal.DownloadQueue;
import lib.downloader.internal.DownloaderComponents;
import lib.downloader.runtime.DownloadExecutorSupplier;
import lib.downloader.runtime.DownloaderCore;
import lib.icons.library.IconLibrary;

import java.util.Objects;

public class App extends android.app.Application {

    public Context appContext;

    public static final int defaultValue = 0;

    public ObfuscatedKeys mainComponent;

    public AppSettingsStore preferences;

    public HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application itself serves as the long-lived context that later code reads from this
        // field.
        appContext = this;
        mainComponent = Objects.requireNonNull(new ObfuscatedKeys());
        IconLibrary.init(getApplicationContext());

        // Registering the icon sets requires IconLibrary.init to have run first with the
        // application context.
        IconLibrary.register(MaterialDesignIcon.INSTANCE);
        IconLibrary.register(Phosphor.INSTANCE);
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));

        // Downloader setup: timeouts, user agent, http client and database
        DownloadClient httpClient = new DownloadClient();
        // DownloaderComponents.instance is a shared singleton, so these assignments affect every
        // later download.
        DownloaderComponents components = DownloaderComponents.instance;
        // Both read and connect timeouts are set to 30000.
        components.readTimeout = 30000;
        components.connectTimeout = 30000;
        components.userAgent = "PRDownloader";
        components.httpClient = httpClient;
        components.database = new DownloadDatabase(this);
        ((DownloadExecutorSupplier) DownloaderCore.getInstance().executorSupplier).backgroundExecutor.execute(new ConfigTask(30));
        DownloadQueue.initialize();
        Context context = appContext;
        ClientSource source = new ClientSource(context, null);
        // SharedClient is published through a static field, so code that reads it before onCreate
        // finishes sees no client.
        SharedClient.instance = new SharedClient(source);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Throws NullPointerException if mainComponent was never set.
        Objects.requireNonNull(mainComponent);
    }
}
