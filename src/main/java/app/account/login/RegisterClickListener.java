/*
 * Opens the registration screen. A debounced click replaces the account activity's fragment with a
 * new RegisterFragment tagged "RegisterFragment", using the activity set in
 * LoginFragment.onCreate.
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;

import app.quiz.view.click.DebouncedClickListener;

public class RegisterClickListener extends DebouncedClickListener {
    public final LoginFragment loginFragment;

    public RegisterClickListener(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override public void onDebouncedClick (View v){
        AccountActivity.replaceFragment(loginFragment.accountActivity, new RegisterFragment(), "RegisterFragment");
    }
}
