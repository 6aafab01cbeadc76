package ir.almelix.mpapp.activities;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;

/**
 * Answer to the rewarded-ad request of the post screen: a ready ad is shown with a PostAdListener,
 * an error hides the loading overlay.
 */
public class PostAdRequestListener extends AdRequestCallback {

    public final PostActivity hostActivity;
    public final String zoneId;

    public PostAdRequestListener(PostActivity hostActivity, String zoneId) {
        this.hostActivity = hostActivity;
        this.zoneId = zoneId;
    }

    @Override
    public void response() {
        super.response();
        if (hostActivity.isDestroyed()) return;
        TapsellPlus.showRewardedVideoAd(hostActivity, zoneId, new PostAdListener(this));
    }

    @Override
    public void error(String message) {
        super.error(message);
        if (hostActivity.isDestroyed()) return;
        PostActivity.hideLoadingOverlay(hostActivity);
    }
}
