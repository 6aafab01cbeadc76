// Stands in for Tapsell Plus' ir.tapsell.plus.TapsellPlus (ads; not served by Maven Central).
// Ads are not rebuilt: initialisation succeeds and every ad request reports that no ad is
// available.
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public final class TapsellPlus {

    private static final String NO_AD = "No ad is available";

    private TapsellPlus() {
    }

    public static void initialize(Activity activity, String appKey) {
    }

    public static void showBannerAd(Activity activity, ViewGroup adContainer, String zoneId,
                                    TapsellPlusBannerType bannerType, final AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error(NO_AD));
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, final AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error(NO_AD));
    }

    public static void showRewardedVideoAd(Activity activity, String zoneId, final AdShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD));
    }
}
