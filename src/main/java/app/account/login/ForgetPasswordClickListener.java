/*
 * Opens the password-recovery screen. A debounced click replaces the account activity's current
 * fragment with a new ForgetPassFragment tagged "ForgetFragment".
 */
package app.account.login;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;

import app.quiz.view.click.DebouncedClickListener;

public class ForgetPasswordClickListener extends DebouncedClickListener {

    public final LoginFragment loginFragment;

    /**
     * Keeps the login fragment only to reach its accountActivity, which LoginFragment.onCreate
     * sets.
     */
    public ForgetPasswordClickListener(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override public void onDebouncedClick (View v){
        AccountActivity.replaceFragment(loginFragment.accountActivity, new ForgetPassFragment(), "ForgetFragment");
    }
}
