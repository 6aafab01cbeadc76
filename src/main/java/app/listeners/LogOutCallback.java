/*
 * Receives the server reply to a logout request and signs the user out locally whatever the
 * outcome. Both the error and success paths clear the stored login data, show the logged-out
 * toast, set RESULT_OK and finish the dialog activity. Nothing runs if the activity is already
 * destroyed.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import ir.almelix.mpapp.activities.LogOutDialogActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class LogOutCallback implements OnlineDAO.MiscListener {

    public final LogOutDialogActivity activity;

    public LogOutCallback(LogOutDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError12(ErrorResponse error) {
        if (!activity.activity.isDestroyed()) {
            activity.database.setLoginData("");
            // The toast uses the application context, so it is not tied to the activity that
            // finishes right after.
            Toast.makeText(activity.getApplicationContext(), activity.strings.getYouLoggedOutSuccessfully(), Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onSuccess(LocalizedResponse response) {
        if (!activity.activity.isDestroyed()) {
            activity.database.setLoginData("");
            activity.setResult(Activity.RESULT_OK);
            Toast.makeText(activity.getApplicationContext(), activity.strings.getYouLoggedOutSuccessfully(), Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
