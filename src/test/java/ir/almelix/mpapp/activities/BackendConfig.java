package ir.almelix.mpapp.activities;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.StringResources;
import backend.Backend;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Starts the backend stand-in; fetches AppConfig/get from it and stores it, as StarterActivity does. */
final class BackendConfig {

    private BackendConfig() {
    }

    /** Starts the backend stand-in on a free port, which the app's native stand-in reads from backend.port. */
    static Backend start() throws IOException {
        Backend backend = Backend.start(0);
        System.setProperty("backend.port", String.valueOf(backend.port()));
        return backend;
    }

    /** Returns the OnlineDAO that fetched the config, ready for further calls. */
    static OnlineDAO storeConfig() throws Exception {
        return storeConfig("");
    }

    /** The config as the given login gets it (its purchases). */
    static OnlineDAO storeConfig(String userId) throws Exception {
        AtomicReference<Object> config = new AtomicReference<>();
        OnlineDAO[] dao = new OnlineDAO[1];
        dao[0] = new OnlineDAO(new StringResources(), null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                dao[0].getAppConfig(userId, new OnlineDAO.AppConfigListener() {
                    @Override
                    public void onSuccess(AppBootstrap appB) {
                        config.set(appB);
                    }

                    @Override
                    public void onError9(ErrorResponse errorResponse) {
                        config.set(errorResponse);
                    }
                });
            }

            @Override
            public void onError(String message) {
                config.set(message);
            }
        });
        MainLooper.await("no config arrived", () -> config.get() != null);
        new CacheDao(RuntimeEnvironment.getApplication()).saveRootConfig((AppBootstrap) config.get());
        return dao[0];
    }
}
