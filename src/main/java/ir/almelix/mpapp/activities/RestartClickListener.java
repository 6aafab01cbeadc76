/*
 * Increase-balance button: a debounced click routes action "132" through an IntentRouter built
 * from the gateway activity's state, then schedules a GatewayFinishRunnable for that activity.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.view.View;

import app.listeners.GatewayFinishRunnable;
import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;

public class RestartClickListener extends DebouncedClickListener {
    final GatewayLoadCallback loadCallback;

    public RestartClickListener(GatewayLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDebouncedClick(View v) {
        IntentRouter action = new IntentRouter(loadCallback.activity.bootstrap, loadCallback.activity.database, loadCallback.activity.hostActivity, loadCallback.activity.binding.rootView);
        action.handleAction("132", "");
        // Handler() binds to the looper of the current thread, here the click's main thread, so
        // the runnable runs there after 600 ms.
        new Handler().postDelayed(new GatewayFinishRunnable(loadCallback.activity), 600);
    }
}
