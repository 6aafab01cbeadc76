package app.theme;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import app.model.AppSettings;

public class OrientationController {
    @SuppressLint("SourceLockedOrientationActivity")
    public OrientationController(AppCompatActivity activity, AppSettings question) {

        // ActivityInfo values: 13 fullUser, 1 portrait, 0 landscape, 10 fullSensor. Unknown
        // strings get fullUser; null throws NullPointerException.
        switch (question.getOrientationLimit()) {
            case "full_user": {
                activity.setRequestedOrientation(13);
                break;
            }
            case "portrait": {
                activity.setRequestedOrientation(1);
                break;
            }
            case "landscape": {
                activity.setRequestedOrientation(0);
                break;
            }
            case "full_sensor": {
                activity.setRequestedOrientation(10);
                break;
            }
            default: {
                activity.setRequestedOrientation(13);
                break;
            }
        }

    }
}
