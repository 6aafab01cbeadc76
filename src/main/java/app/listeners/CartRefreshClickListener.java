/*
 * Click handler that closes the cart screen by calling its goBack method. The listener keeps a
 * reference to that screen for as long as the listener lives.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.CartActivity;

public class CartRefreshClickListener extends DebouncedClickListener {

    public final CartActivity activity;
    public CartRefreshClickListener(CartActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDebouncedClick(View v) {

        activity.goBack();
    }
}
