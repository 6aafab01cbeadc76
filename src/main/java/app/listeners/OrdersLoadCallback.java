/*
 * Receives the result of the orders request and updates the orders screen. Both callbacks stop at
 * once if the activity is already destroyed, and both hide the progress bar first. An error
 * becomes a dialog whose return button backs out of the screen. An empty list shows the
 * empty-state views instead of the list. Any other list is bound to a new OrderAdapter in a
 * vertical RecyclerView, with an OrderActivityClickListener attached.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.ErrorResponse;
import app.model.Order;
import app.theme.DialogBuilder;
import app.ui.adapter.OrderAdapter;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

/**
 * Shows the loaded orders, the empty state, or an error dialog that leaves
 * the screen.
 */
public class OrdersLoadCallback implements OnlineDAO.ShareHolder {
    public final OrdersListActivity activity;

    public OrdersLoadCallback(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // The result arrives after the request, possibly after the screen is gone. In that case,
        // touching its views or opening a dialog is skipped.
        if (activity.activity.isDestroyed()) return;
        activity.binding.progressBar.setVisibility(View.GONE);
        new DialogBuilder(
                activity.databaseHelper,
                activity.repository,
                activity.binding.rootLayout,
                activity.activity)
                .showCustomDialog(false,
                        activity.labels.errorTitle(),
                        errorResponse.getErrorMessage(),
                        activity.labels.getReturnLabel(),
                        "",
                        "",
                        new DialogBuilder.DialogCallback() {
                            @Override
                            public void onOk() {
                                // Only the return button does anything: it backs out of the
                                // screen. Cancel and neutral are left empty.
                                activity.activity.onBackPressed();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onNeutral() {

                            }
                        });
    }


    @Override
    public void onSuccess(List<Order> list) {
        if (activity.activity.isDestroyed()) return;
        activity.binding.progressBar.setVisibility(View.GONE);
        // An empty list, size 0, shows the icon, title and message, and returns before any adapter
        // is made.
        if (list.size() < 1) {
            activity.binding.emptyIcon.setVisibility(View.VISIBLE);
            activity.binding.emptyTitle.setVisibility(View.VISIBLE);
            activity.binding.emptyMessage.setVisibility(View.VISIBLE);
            activity.binding.ordersList.setVisibility(View.GONE);
            return;
        }

        activity.binding.ordersList.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity.context);
        activity.binding.ordersList.setLayoutManager(mLayoutManager);
        activity.binding.ordersList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        OrderAdapter orderAdapter = new OrderAdapter(
                list,
                activity.repository,
                activity.fontManager,
                activity.activity,
                activity.isDarkMode);
        activity.binding.ordersList.setAdapter(orderAdapter);


        // The click listener is set after the adapter is attached. It gets this callback and the
        // same list the adapter shows.
        orderAdapter.clickListener = new OrderActivityClickListener(this, list);
    }
}
