/*
 * Debounced tap handler on the register screen. It routes the rules intent type and data from the
 * fragment's settings through an IntentRouter built from its config, auth store, activity and root
 * view.
 */
package app.account.login;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.IntentRouter;

public class ResendOtpClickListener extends DebouncedClickListener {
    public final RegisterFragment fragment;

    public ResendOtpClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(
                fragment.config,
                fragment.authStore,
                fragment.accountActivity,
                fragment.views.rootView).handleAction(
                        fragment.settings.getRulesIntentType(),
                        fragment.settings.getRulesIntentData());
    }
}
