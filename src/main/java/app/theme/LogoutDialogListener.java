package app.theme;

import android.content.Intent;

import ir.almelix.mpapp.activities.LogOutDialogActivity;

/**
 * Logout confirmation of action "117": OK opens the logout dialog activity, as the
 * no-confirmation path does.
 */
public class LogoutDialogListener implements DialogBuilder.DialogCallback {
    public final IntentRouter router;

    public LogoutDialogListener(IntentRouter router) {
        this.router = router;
    }

    @Override
    public void onOk() {
        Intent logout = new Intent(router.context, LogOutDialogActivity.class);
        router.activity.startActivityForResult(logout, 2611);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
    }
}
