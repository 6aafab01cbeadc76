/*
 * Starts the gateway screen's payment flow on a tap. All use of the chosen gateway and option is
 * left to the activity's startPayment.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.GatewayActivity;

public class GatewayPayClickListener extends DebouncedClickListener {
    public final GatewayActivity activity;

    public GatewayPayClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        final int initialState = GatewayActivity.initialState;
        activity.startPayment();
    }
}
