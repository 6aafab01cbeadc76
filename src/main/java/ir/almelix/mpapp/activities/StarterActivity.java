/*
 * Starts the app. It loads the cached root config, or an empty AppBootstrap when there is none,
 * and builds an OnlineDAO from that config's strings and settings. When the DAO reports
 * completion, it asks the server for the config with the stored login data. If the DAO reports an
 * error, it shows a message dialog instead. openHome replaces this screen with MainActivity.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;

import app.data.CacheDao;
import app.databinding.ActivityStarterBinding;
import app.listeners.StarterConfigCallback;
import app.listeners.StarterFinishCallback;
import app.model.AppBootstrap;
import app.model.StringResources;
import app.theme.DialogBuilder;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Fetches the app config (AppConfig/get) before the home screen opens. StarterConfigCallback
 * saves it and calls openHome; a cached config, if any, stays in bootstrap until then.
 */
public class StarterActivity extends AppCompatActivity {

    public AppCompatActivity activity;
    public CacheDao cacheDao;
    public AppBootstrap bootstrap;
    public ActivityStarterBinding appContainer;
    public OnlineDAO onlineDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starter);
        activity = this;
        // The root view is cast to LinearLayout, so activity_starter's rootLayout must be a
        // LinearLayout or this cast throws.
        appContainer = new ActivityStarterBinding((LinearLayout) findViewById(R.id.rootLayout));
        cacheDao = new CacheDao(this);
        bootstrap = cacheDao.getRootConfig();
        // A first run has no cached config. An empty AppBootstrap lets the getters below be called
        // anyway.
        if (bootstrap == null) {
            bootstrap = new AppBootstrap();
        }
        // If the bootstrap has no app text, a fresh StringResources is passed instead. The
        // settings go to the DAO as they are, even when null.
        onlineDao = new OnlineDAO(bootstrap.getAppText() != null ? bootstrap.getAppText() : new StringResources(), bootstrap.getAppConfig(), this, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The config request waits for the DAO's completion signal and carries the login
                // data saved in the cache.
                onlineDao.getAppConfig(cacheDao.getLoginData(), new StarterConfigCallback(StarterActivity.this));
            }

            @Override
            public void onError(String message) {
                // The dialog is built from the same cache, bootstrap and root layout as this
                // screen, so it follows the cached look.
                new DialogBuilder(cacheDao, bootstrap, appContainer.rootLayout, activity)
                        .showMessageDialog("خطا Error", message, false, new StarterFinishCallback(StarterActivity.this));
            }
        });
    }

    public void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so pressing Back on the home screen does not return here.
        finish();
    }
}
