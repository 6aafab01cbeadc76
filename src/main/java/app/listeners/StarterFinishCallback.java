/*
 * Dialog callback for the starter screen: confirming closes this activity and every activity below
 * it in the same task through finishAffinity, while cancel and neutral leave the screen open.
 */
package app.listeners;

import ir.almelix.mpapp.activities.StarterActivity;

import app.theme.DialogBuilder;

 public class StarterFinishCallback implements DialogBuilder.DialogCallback {
    public final StarterActivity activity;
    public StarterFinishCallback(StarterActivity activity) { this.activity = activity; }
    @Override public void onOk() {
        activity.finishAffinity();
    }
    @Override public void onCancel() {
        // do nothing
    }
    @Override public void onNeutral() {
        // do nothing
    }
}
