/*
 * Debounced tap handler for one profile item on a LogedInUserFragment. It routes the item's own
 * intent type and intent data through an IntentRouter built from the fragment's account model,
 * session manager, activity and root view.
 */
package app.account.login;

import android.view.View;

import app.model.BubbleData;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public class ProfileActionClickListener extends DebouncedClickListener {
    public final LogedInUserFragment fragment;
    public final BubbleData item;

    public ProfileActionClickListener(LogedInUserFragment fragment, BubbleData item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(
                fragment.accountModel,
                fragment.sessionManager,
                fragment.accountActivity,
                fragment.binding.rootView)
                .handleAction(item.getIntentType(), item.getIntentData());
    }
}
