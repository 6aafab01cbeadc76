/*
 * Click handler that finishes the messages screen, which closes it and returns to the previous
 * screen in the back stack.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MessagesActivity;

public class MessagesCloseClickListener extends DebouncedClickListener {


    public final MessagesActivity activity;
    public MessagesCloseClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
