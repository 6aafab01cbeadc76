/*
 * Fills the purchase history screen from the server result. Both callbacks return at once if the
 * host is destroyed, otherwise they hide the progress bar. An error shows a one-button dialog with
 * the server message, and its OK leaves the screen. A result list becomes either an empty-state
 * message or a recycler view bound to a PurchaseAdapter.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.ErrorResponse;
import app.model.Transaction;
import app.theme.DialogBuilder;
import app.ui.adapter.PurchaseAdapter;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

public class PurchaseHistoryCallback2 implements OnlineDAO.BookmarkHolder {
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryCallback2(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (activity.activity.isDestroyed()) {
            return;
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        // Only the first button label is set; the other two labels are empty strings, and OK runs
        // the host's back handling.
        new DialogBuilder(activity.sessionManager, activity.appComponent, activity.binding.rootLayout, activity.activity).showCustomDialog(false, activity.labels.getError(), errorResponse.getErrorMessage(), activity.labels.getReturnLabel(), "", "", new DialogBuilder.DialogCallback() {
            @Override
            public void onOk() {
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
    public void onSuccess(List<Transaction> items) {
        if (activity.activity.isDestroyed()) {
            return;
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        // An empty list shows the empty icon, title and message and hides the recycler view, with
        // no adapter set.
        if (items.size() < 1) {
            activity.binding.emptyIcon.setVisibility(View.VISIBLE);
            activity.binding.emptyTitle.setVisibility(View.VISIBLE);
            activity.binding.emptyMessage.setVisibility(View.VISIBLE);
            activity.binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        activity.binding.recyclerView.setVisibility(View.VISIBLE);
        // A LinearLayoutManager built this way lays items out vertically. Each success creates a
        // new manager and adapter instead of updating earlier ones.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(activity.context);
        activity.binding.recyclerView.setLayoutManager(horizontalLayoutManagaer);
        activity.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        PurchaseAdapter adapter = new PurchaseAdapter(items, activity.appComponent, activity.fontManager, activity.activity, activity.nightMode);
        activity.binding.recyclerView.setAdapter(adapter);
    }
}
