/*
 * Debounced tap handler on the password-recovery screen that replaces the current fragment in
 * AccountActivity with a new LoginFragment tagged "LoginFragment".
 */
package app.account.login;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.AccountActivity;

public class OpenLoginClickListener extends DebouncedClickListener {
    public final ForgetPassFragment fragment;

    public OpenLoginClickListener(ForgetPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        AccountActivity.replaceFragment(fragment.accountActivity, new LoginFragment(), "LoginFragment");
    }
}
