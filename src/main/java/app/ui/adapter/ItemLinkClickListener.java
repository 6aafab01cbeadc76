/*
 * Debounced click handler for a message's call-to-action button. It builds an IntentRouter from
 * the owning MessageAdapter's root config, user data, activity and parent view, then passes it the
 * message's intent type and intent data.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Message;
import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;

public class ItemLinkClickListener extends DebouncedClickListener {
    public final MessageAdapter.MessageViewHolder parent;
    public final Message item;

    public ItemLinkClickListener(MessageAdapter.MessageViewHolder parent, Message item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A new router is built on each click, so it uses whatever the adapter's fields hold at
        // that moment.
        IntentRouter intentRouter = new IntentRouter(parent.adapter.rootConfig, parent.adapter.userData, parent.adapter.activity, parent.adapter.parentView);
        intentRouter.handleAction(item.getIntentType(), item.getIntentData());
    }
}
