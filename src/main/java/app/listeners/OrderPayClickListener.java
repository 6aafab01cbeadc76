/*
 * On a debounced click, shows a confirmation dialog for cancelling the order, with yes and cancel
 * labels. The user's choice goes to an OrderCancelCallback bound to the same activity.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import ir.almelix.mpapp.activities.OrderActivity;

public class OrderPayClickListener extends DebouncedClickListener {
    public final OrderActivity activity;

    public OrderPayClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A new dialog builder is made on each click from the activity's session, data component
        // and content layout.
        DialogBuilder dialog = new DialogBuilder(activity.userSession, activity.dataComponent,
                activity.views.contentLayout, activity.hostActivity);
        dialog.showCustomDialog(true, activity.strings.getRequestCancelTheOrder(),
                activity.strings.getRequestCancelTheOrderDesc(), "",
                activity.strings.getYesCancelIt(),
                activity.strings.getCancel(), new OrderCancelCallback(activity));
    }
}
