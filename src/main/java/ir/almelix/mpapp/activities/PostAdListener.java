/*
 * Relays ad display events to the host PostActivity reached through its owner, toggling that
 * activity's ad layouts and hiding its loading overlay.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.tapsell.plus.AdShowListener;

public class PostAdListener extends AdShowListener {

    public final PostAdRequestListener owner;

    public PostAdListener(PostAdRequestListener parent) {
        this.owner = parent;
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // Shows the opened-ad layout; closing the ad hides the ad loading layout instead.
        owner.hostActivity.views.adOpenedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        super.onError(error);

        // An error and a reward both end the same way, by hiding the loading overlay.
        PostActivity.hideLoadingOverlay(owner.hostActivity);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        owner.hostActivity.views.adLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRewarded() {
        super.onRewarded();

        PostActivity.hideLoadingOverlay(owner.hostActivity);
    }
}
