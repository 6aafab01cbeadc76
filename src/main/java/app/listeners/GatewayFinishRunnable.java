/*
 * Finishes the gateway screen when run. The isDestroyed check makes a late run do nothing once the
 * activity is gone.
 */
package app.listeners;

import ir.almelix.mpapp.activities.GatewayActivity;

public class GatewayFinishRunnable implements Runnable {
    public final GatewayActivity activity;

    public GatewayFinishRunnable(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.activity.isDestroyed()) return;

        activity.activity.finish();
    }
}
