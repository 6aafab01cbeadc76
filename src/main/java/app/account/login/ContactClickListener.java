/*
 * Debounced tap handler for a LogedInUserFragment. It builds an IntentRouter from the fragment's
 * account model, session manager, activity and root view, then passes it the fixed action code
 * "132" with empty data.
 */
package app.account.login;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public class ContactClickListener extends DebouncedClickListener {
    public final LogedInUserFragment fragment;

    public ContactClickListener(LogedInUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(
                fragment.accountModel,
                fragment.sessionManager,
                fragment.accountActivity,
                fragment.binding.rootView)
                .handleAction("132", "");
    }
}
