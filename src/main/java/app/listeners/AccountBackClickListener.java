/*
 * Hands back-button taps on the account screen to the activity. The click carries no data, and the
 * activity alone decides what happens, through finishOrConfirm.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.AccountActivity;

/**
 * Back button click.
 */
public class AccountBackClickListener extends DebouncedClickListener {
    public final AccountActivity activity;

    public AccountBackClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finishOrConfirm();
    }
}
