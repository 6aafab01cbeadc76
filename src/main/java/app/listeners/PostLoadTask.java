/*
 * Shows a post that has already been loaded into the activity's currentPost, choosing by its
 * trimmed type. A "normal" post reveals the content area and decodes its data with the activity's
 * string parser. Once decoded, the rows, meta, previous/next navigation and counts are bound,
 * along with either the purchase section or, when allowed, a Tapsell banner ad. An "intent" post
 * decodes its intent data, hands it with the intent type to an IntentRouter and closes the screen.
 * Any other type only shows a snackbar naming it.
 */
package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

/**
 * Shows a loaded post according to its type: normal content, an intent
 * action, or a message for an unsupported type.
 */
public class PostLoadTask implements Runnable {
    public final PostActivity activity;

    public PostLoadTask(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loading views are hidden for every type, including an unsupported one.
        activity.views.loadingProgress.setVisibility(View.GONE);
        activity.views.loadingLayout.setVisibility(View.GONE);
        if (activity.currentPost.getType().trim().equals("normal")) {
            activity.views.placeholderLayout.setVisibility(View.GONE);
            activity.views.contentLayout.setVisibility(View.VISIBLE);
            // Exactly 1 shows the comments area; any other value, such as 0 or 2, hides it.
            // Attachments follow the same rule.
            if (activity.currentPost.getComments() != 1) activity.views.commentsLayout.setVisibility(View.GONE);
            else activity.views.commentsLayout.setVisibility(View.VISIBLE);
            if (activity.currentPost.hasAttachments() == 1) activity.views.attachmentsLayout.setVisibility(View.VISIBLE);
            else activity.views.attachmentsLayout.setVisibility(View.GONE);
            // The parse result arrives in the callback, so all content binding happens there. A
            // parse error does nothing further.
            activity.stringParser.parse(activity.currentPost.getData(), new NativeStringParser.StringCallback() {
                @Override
                public void onResult(String result) {
                    // A single-purchase post shows the purchase section and no banner ad. The
                    // binding steps after it are the same, in the same order, as in the other
                    // branch.
                    if (activity.currentPost.getSingleBuy() == 1) {
                        activity.views.purchaseLayout.setVisibility(View.VISIBLE);
                        activity.bindPurchaseSection(true);
                        activity.renderPostRows(result);
                        activity.bindPostMeta();
                        PostActivity.setupPrevNextNav(activity);
                        activity.bindCountSection();
                    } else {
                        int errorID = 0;
                        int defaultID = 1;
                        // Any non-zero reason keeps the banner ad hidden.
                        if (!activity.themeConfig.getTapsellBannerAdsActive().equals("1")) errorID = defaultID;
                        if (activity.currentPost.getSingleBuy() == 1) errorID = 2;
                        if (AppUtils.isNonEmptyJsonArray(activity.currentPost.getFileIds())) errorID = 3;
                        if (activity.themeConfig.getTapsellBannerKey().trim().length() < 1) errorID = 4;
                        if (activity.currentPost.getContentAdUnit().trim().length() > 0) errorID = 5;
                        if (!activity.appDataStore.getAppContentAdUnit().trim().equals("")) errorID = 6;

                        // The banner is shown only when all of these hold: the banner flag is "1",
                        // the file ids are not a non-empty JSON array, the banner key is not
                        // blank, and both the post's and the app's content ad units are blank.
                        if (errorID == 0) {
                            activity.views.bannerContainer.setVisibility(View.VISIBLE);

                            TapsellPlus.showBannerAd(activity.hostActivity,
                                    activity.views.bannerContainer,
                                    activity.themeConfig.getTapsellBannerKey().trim(), TapsellPlusBannerType.BANNER_320x50,
                                    new AdRequestCallback() {
                                        @Override
                                        public void response() {

                                        }

                                        @Override
                                        public void error(String message) {

                                        }
                                    });

                        }


                        activity.views.purchaseLayout.setVisibility(View.GONE);
                        activity.renderPostRows(result);
                        activity.bindPostMeta();
                        PostActivity.setupPrevNextNav(activity);
                        activity.bindCountSection();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        } else if (activity.currentPost.getType().trim().equals("intent")) {
            activity.views.placeholderLayout.setVisibility(View.GONE);
            activity.stringParser.parse(activity.currentPost.getIntentData(), new NativeStringParser.StringCallback() {
                @Override
                public void onResult(String result) {
                    new IntentRouter(
                            activity.appDataStore,
                            activity.localDb,
                            activity.hostActivity,
                            activity.views.rootLayout).handleAction(activity.currentPost.getIntentType(), result);
                    // The post screen closes right after routing, so for intent posts it only
                    // passes the action through.
                    activity.finish();

                }

                @Override
                public void onError(String errorMessage) {
                }
            });

        } else {
            // The type is trimmed in the message, so " video " shows as [video].
            AppUtils.showSnackbar(
                    activity.themeConfig,
                    activity.hostActivity,
                    activity.views.rootLayout,
                    "Post Type Not Supported: [" + activity.currentPost.getType().trim() + "]");

        }
    }
}
