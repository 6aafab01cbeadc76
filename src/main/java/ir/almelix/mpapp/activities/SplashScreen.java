/*
 * Chooses the first real screen. With a stored config whose turbo-load-in-home flag is "1" and no
 * refresh needed, it opens MainActivity. Every other case, including a missing config, opens
 * StarterActivity.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.model.AppBootstrap;
import app.data.CacheDao;

public class SplashScreen extends AppCompatActivity {
    public Context context;
    public CacheDao dbHelper;
    public AppBootstrap appData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SplashScreen.this;
        dbHelper = new CacheDao(this);
        appData = dbHelper.getRootConfig();
        // Both null checks run before the flag is read. Each branch calls finish so Back does not
        // return to the splash.
        if ((appData != null) && (appData.getAppConfig() != null)) {
            if (appData.getAppConfig().getAppTurboLoadInHome().equals("1")) {
                if (AppUtils.needsConfigRefresh(dbHelper)) {
                    startActivity(new Intent(context, StarterActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(context, StarterActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(context, StarterActivity.class));
            finish();
        }
    }
}
