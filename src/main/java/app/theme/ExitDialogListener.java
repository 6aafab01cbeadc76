package app.theme;

/**
 * Exit confirmation of action "17": OK finishes the router's activity and those below it with the
 * same affinity, as the no-confirmation path does.
 */
public class ExitDialogListener implements DialogBuilder.DialogCallback {
    public final IntentRouter router;

    public ExitDialogListener(IntentRouter router) {
        this.router = router;
    }

    @Override
    public void onOk() {
        router.activity.finishAffinity();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
    }
}
