/*
 * Copies an order's tracking code to the system clipboard when clicked and confirms with a
 * snackbar on the order screen. The code is trimmed first, so surrounding spaces or newlines in
 * the order data are not copied.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.model.Order;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.OrderActivity;

public class CopyTrackingClickListener extends DebouncedClickListener {
    public final Order trackingInfo;
    public final OrderActivity activity;

    public CopyTrackingClickListener(OrderActivity activity, Order item) {
        this.activity = activity;
        this.trackingInfo = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the copied text is the trimmed tracking string.
        ClipData clip = ClipData.newPlainText("Tracking Code", trackingInfo.getPostTracking().trim());
        manager.setPrimaryClip(clip);
        AppUtils.showSnackbar(activity.settings, activity.hostActivity, activity.views.rootLayout, activity.strings.getTextCopiedToClipboard());
    }
}
