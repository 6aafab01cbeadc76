/*
 * Applies the configured orientation limit to an activity the moment the object is constructed.
 * The object keeps no state, so construction is the whole operation.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import app.model.AppSettings;

public class OrientationController {
    @SuppressLint("SourceLockedOrientationActivity")
    public OrientationController(AppCompatActivity activity, AppSettings appSettings) {

        // Unknown strings get fullUser; null throws NullPointerException.
        switch (appSettings.getOrientationLimit()) {
            // Each known value selects the ActivityInfo constant of the same name: full_user,
            // portrait, landscape or full_sensor. The match is exact and case-sensitive.
            case "full_user": {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            }
            case "portrait": {
                // Portrait and landscape lock the screen against rotation by the user or the
                // sensor. The SourceLockedOrientationActivity lint check flags that lock, and it
                // is suppressed above.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            case "landscape": {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
            case "full_sensor": {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            }
            default: {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            }
        }

    }
}
