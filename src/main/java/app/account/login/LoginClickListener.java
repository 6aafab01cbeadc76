/*
 * Debounced tap handler on the register screen that replaces the current fragment in the owning
 * AccountActivity with a fresh LoginFragment tagged "LoginFragment".
 */
package app.account.login;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.AccountActivity;

public class LoginClickListener extends DebouncedClickListener {
    public final RegisterFragment fragment;

    public LoginClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        AccountActivity.replaceFragment(fragment.accountActivity, new LoginFragment(), "LoginFragment");
    }
}
