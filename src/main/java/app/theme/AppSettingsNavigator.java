/*
 * Handles the buttons of a DialogBuilder dialog. OK opens the system app-details settings screen
 * for the app's package and then closes the activity. Cancel only closes the activity, and Neutral
 * does nothing.
 */
package app.theme;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class AppSettingsNavigator implements DialogBuilder.DialogCallback {
    public final AppCompatActivity context;

    public AppSettingsNavigator(AppCompatActivity activity) {
        this.context = activity;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings screen opens as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uri.fromParts builds a package: URI, and the details screen uses it to pick which app to
        // show.
        intent.setData(Uri.fromParts("package", "com.almelix.tameshk", null));
        this.context.startActivity(intent);
        // The activity finishes right after starting the settings screen, whatever the user then
        // does there.
        this.context.finish();
    }

    @Override
    public void onCancel() {
        this.context.finish();
    }

    @Override
    public void onNeutral() {
        // Stub
    }
}
