/*
 * Toggles the current post's favorite state from a like button, and shows a guest a login prompt
 * instead. For a logged-in user the row is disabled and its heart icon replaced by a loader. The
 * online DAO is then asked to remove or add the post, depending on the cached flag on
 * activity.currentPost. On success the callbacks restore the row, flip the icon and label, rewrite
 * that flag and show a snackbar; on error they restore the row and show the error message. The
 * flag is the only state read to pick the branch, so each tap acts on whatever the last success
 * wrote.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class LikeClick extends DebouncedClickListener {
    public final PostActivity activity;
    /**
     * Row holding the like button. It is disabled while a request runs and re-enabled by the
     * callbacks below.
     */
    public final LinearLayout layout;
    /**
     * Heart icon. It is hidden during a request and switched between the outline and filled names
     * on success.
     */
    public final IconicsImageView icon;
    /**
     * Spinner shown in the icon's place while the request runs.
     */
    public final AVLoadingIndicatorView loader;
    /**
     * Caption switched between the add and remove strings after a success.
     */
    public final TextView label;

    public LikeClick(PostActivity activity,
                     LinearLayout layout,
                     IconicsImageView icon,
                     AVLoadingIndicatorView loader,
                     TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.icon = icon;
        this.loader = loader;
        this.label = label;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A guest gets a warning dialog. Its OK button routes with action code "105"; its cancel
        // and neutral choices do nothing here.
        if (!activity.localDb.isLoggedIn()) {
            DialogBuilder dialogBuilder = new DialogBuilder(
                    activity.localDb,
                    activity.appDataStore,
                    activity.views.rootContainer,
                    activity.hostActivity);
            dialogBuilder.showCustomDialog(
                    true,
                    activity.stringProvider.getWarning(),
                    activity.stringProvider.getYouNeedLoginToAccessThis(),
                    activity.stringProvider.getLogin(),
                    activity.stringProvider.getCancel(),
                    "",
                    new DialogBuilder.DialogCallback() {
                        @Override
                        public void onOk() {
                            IntentRouter router = new IntentRouter(activity.appDataStore, activity.localDb, activity.hostActivity, activity.views.rootContainer);
                            router.handleAction("105", "");
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onNeutral() {

                        }
                    });
        } else {
            // These three changes are reversed only inside the result callbacks below.
            layout.setEnabled(false);
            icon.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);

            // A flag of 1 means the post is already a favorite, so this tap removes it. Any other
            // value, including 0, takes the add branch. Example: flag 1 goes to removeFromFav; on
            // success the flag becomes 0 and the row shows the outline heart with the add label.
            if (activity.currentPost.getIsUserFav() == 1) {
                activity.onlineDao.removeFromFav(
                        activity.localDb.getUserId(),
                        "post",
                        String.valueOf(activity.postId),
                        new OnlineDAO.ResultListener() {
                            @Override
                            public void onError2(ErrorResponse error) {
                                // The response can arrive after the screen has been destroyed. Its
                                // views are then left untouched and nothing is shown.
                                if (activity.hostActivity.isDestroyed())
                                    return;
                                // The row is restored only while the activity's progress dialog is
                                // showing. The error snackbar is shown either way, on the root
                                // container.
                                if (activity.progressDialog.isShowing()) {
                                    layout.setEnabled(true);
                                    icon.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                }
                                AppUtils.showThemedSnackbar(0, activity.themeConfig, activity.hostActivity, activity.views.rootContainer, error.getErrorMessage());
                            }

                            @Override
                            public void onSuccess(LocalizedResponse response) {
                                if (activity.hostActivity.isDestroyed())
                                    return;
                                if (activity.progressDialog.isShowing()) {
                                    layout.setEnabled(true);
                                    icon.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                    // The outline heart and the add label mark the post as no
                                    // longer a favorite.
                                    icon.setIcon(AppUtils.iconFromName("pho-heart"));
                                    label.setText(activity.stringProvider.getAddToFavorite());
                                }
                                // The flag is cleared even when the row was not restored, so the
                                // next tap takes the add branch.
                                activity.currentPost.setIsUserFav(0);
                                // This snackbar is attached to the progress dialog's decor view,
                                // not to the root container used for errors.
                                AppUtils.showSnackbar(
                                        activity.themeConfig, activity.hostActivity,
                                        (ViewGroup) activity.progressDialog.getWindow().getDecorView(),
                                        activity.stringProvider.getRemoveFromFavoritesDone());
                            }
                        }
                );
            } else {
                activity.onlineDao.addPostToFav(
                        activity.localDb.getUserId(),
                        "post",
                        String.valueOf(activity.postId),
                        new OnlineDAO.ResultListener() {
                            @Override
                            public void onError2(ErrorResponse error) {
                                // Same destroyed-screen guard as the remove branch.
                                if (activity.hostActivity.isDestroyed())
                                    return;
                                if (activity.progressDialog.isShowing()) {
                                    layout.setEnabled(true);
                                    icon.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                }
                                AppUtils.showThemedSnackbar(0, activity.themeConfig, activity.hostActivity, activity.views.rootContainer, error.getErrorMessage());
                            }

                            @Override
                            public void onSuccess(LocalizedResponse response) {
                                if (activity.hostActivity.isDestroyed())
                                    return;
                                if (activity.progressDialog.isShowing()) {
                                    layout.setEnabled(true);
                                    icon.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                    // The filled heart and the remove label mark the new favorite
                                    // state.
                                    icon.setIcon(AppUtils.iconFromName("pho-heart-fill"));
                                    label.setText(activity.stringProvider.getRemoveFromFavorite());
                                }
                                // Setting 1 sends the next tap down the remove branch.
                                activity.currentPost.setIsUserFav(1);
                                AppUtils.showSnackbar(
                                        activity.themeConfig, activity.hostActivity,
                                        (ViewGroup) activity.progressDialog.getWindow().getDecorView(),
                                        activity.stringProvider.getAddToFavoritesDone());
                            }
                        }
                );
            }
        }
    }
}
