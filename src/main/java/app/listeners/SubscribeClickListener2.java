/*
 * Handles a tap on one subscription in the list. It scans the user's stored purchase records for a
 * still valid paid purchase of the same type, then either warns that the subscription is already
 * owned or opens the payment gateway for it. The scan stops at the first record of this type that
 * is expired, paid without expiry, paid with a future expiry, or has an unparseable date, so
 * record order matters.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.Subscription;
import app.model.Transaction;
import app.theme.DialogBuilder;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.SubscribesActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubscribeClickListener2 extends DebouncedClickListener {

    public final SubscribesActivity activity;
    public final List items;
    public final int position;

    public SubscribeClickListener2(SubscribesActivity activity, List items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The item at the position captured at construction is cast to Subscription; its id is the
        // type matched against each transaction.
        Subscription subscription = (Subscription) items.get(position);
        int typeId = subscription.getId();
        // Purchases are held by the repository as a JSON string and parsed into Transaction
        // objects on every tap.
        String transactionsInfo = activity.repository.getPurchases();
        List<Transaction> transactions = AppUtils.parseJsonList(transactionsInfo, activity.stringParser);
        boolean show = false;
        // An empty purchase list leaves show false, so the gateway opens.
        if (transactions.size() > 0) {
            show = false;
            TRANSACTIONS_LOOP:
            for (int i = 0; i < transactions.size(); i++) {
                Transaction transaction = transactions.get(i);
                if (typeId == transaction.getTypeId()) {
                    // An expired record of this type ends the scan with show false, even if a
                    // later record is paid; for example, [expired, paid with no expiry] opens the
                    // gateway, while [paid with no expiry, expired] shows the warning.
                    if (transaction.getStatus().trim().equals("expired")) {
                        show = false;
                        break TRANSACTIONS_LOOP;
                    }
                    if (transaction.getStatus().trim().equals("paid")) {
                        // An expiry of "no" or blank counts as a purchase that never expires.
                        if (transaction.getExpire().trim().equals("no") || transaction.getExpire().trim().equals("")) {
                            show = true;
                            break TRANSACTIONS_LOOP;
                        }
                        // Otherwise the expiry must be a yyyy-MM-dd HH:mm:ss timestamp, read in
                        // the device's default time zone. A paid record whose date has passed does
                        // not stop the loop, so a later record can still match.
                        SimpleDateFormat ftd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        try {
                            Date parsed = ftd.parse(transaction.getExpire());
                            Date now = new Date();
                            if (now.before(parsed)) {
                                show = true;
                                break TRANSACTIONS_LOOP;
                            }
                        } catch (ParseException ignored) {
                            show = false;
                            break TRANSACTIONS_LOOP;
                        }
                    }
                }
            }
        }
        // A paid, unexpired subscription of this type already exists
        if (show) {
            new DialogBuilder(activity.dbHelper, activity.repository, activity.views.rootLayout, activity.activity).showInfoDialog(
                    activity.strings.getWarning(),
                    activity.strings.getYouAlreadyPurchasedThisSubscribeAndItsNotExpired(),
                    true
            );
        } else {
            // The gateway receives the purchase kind and the type id as string extras; its result
            // returns under request code 2611.
            Intent intent = new Intent(activity.activity, GatewayActivity.class);
            intent.putExtra("purchase_type", "subscribe");
            intent.putExtra("type_id", String.valueOf(typeId));
            activity.startActivityForResult(intent, 2611);
        }
    }
}
