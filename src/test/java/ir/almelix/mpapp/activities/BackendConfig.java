package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.StringResources;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Fetches AppConfig/get from the running backend stand-in and stores it, as StarterActivity does. */
final class BackendConfig {

    private BackendConfig() {
    }

    /** Returns the OnlineDAO that fetched the config, ready for further calls. */
    static OnlineDAO storeConfig() throws InterruptedException {
        return storeConfig("");
    }

    /** The config as the given login gets it (its purchases). */
    static OnlineDAO storeConfig(String userId) throws InterruptedException {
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
        for (int i = 0; i < 300 && config.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no config arrived", config.get());
        new CacheDao(RuntimeEnvironment.getApplication()).saveRootConfig((AppBootstrap) config.get());
        return dao[0];
    }
}
