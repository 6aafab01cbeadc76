/*
 * Lets checkout go ahead only when two flags on the shared ProfileScreen are both true:
 * shippingSaved and cartVerified. In that case it opens CartVerifyFragment through CartActivity.
 * Otherwise it shows a snackbar about whichever step is still missing.
 */
package app.checkout;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.CartActivity;

public class CheckoutClickListener extends DebouncedClickListener {

    public final ProfileScreen fragment;

    public CheckoutClickListener(ProfileScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (fragment.shippingSaved && fragment.cartVerified) {
            CartVerifyFragment theFragment = new CartVerifyFragment();
            CartActivity.showFragment(fragment.settings, fragment.activity, theFragment, "CartVerifyFragment");
        } else if (!fragment.shippingSaved && !fragment.cartVerified) {
            // With both flags false, the two messages are joined by a newline into a single
            // snackbar.
            AppUtils.showSnackbar(fragment.settings, fragment.activity, fragment.binding.root, fragment.stringResources.getEnterAddressFirst() + "\n" + fragment.stringResources.getPleaseSelectShippingMethod());
        } else if (!fragment.shippingSaved) {
            // This branch is reached only when the address is missing but cartVerified is true,
            // because the both-false case is taken above.
            AppUtils.showSnackbar(fragment.settings, fragment.activity, fragment.binding.root, fragment.stringResources.getEnterAddressFirst());
        } else if (!fragment.cartVerified) {
            AppUtils.showSnackbar(fragment.settings, fragment.activity, fragment.binding.root, fragment.stringResources.getPleaseSelectShippingMethod());
        }
    }

}
