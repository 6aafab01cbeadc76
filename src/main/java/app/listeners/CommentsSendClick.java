/*
 * Decides what tapping send on the comments screen does. A logged-in user, or a guest when guest
 * comments are enabled, gets the comment dialog with no reply target. Any other guest gets a
 * login-required dialog whose OK routes to an action and whose cancel closes the screen.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.CommentsActivity;

public class CommentsSendClick extends DebouncedClickListener {


    public final CommentsActivity activity;

    public CommentsSendClick(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.session.hasLoginData()) {
            CommentsActivity.showCommentDialog(activity, false, "", 0);
        } else {
            // The setting must be exactly the string "1"; any other value, such as "true", counts
            // as guests not allowed.
            if (activity.settings.getCommentAllowedForGuest().equals("1")) {
                CommentsActivity.showCommentDialog(activity, false, "", 0);
            } else {
                DialogBuilder dialogBuilder = new DialogBuilder(activity.session, activity.container, activity.viewHolder.rootLayout, activity.activity);
                dialogBuilder.showCustomDialog(false, activity.strings.getWarning(), activity.strings.getYouNeedLoginToAccessThis(), activity.strings.getLogin(), activity.strings.getCancel(), "", new DialogBuilder.DialogCallback() {
                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the prompt closes the whole comments screen, not just the
                        // dialog.
                        activity.finish();
                    }

                    @Override
                    public void onOk() {
                        IntentRouter router = new IntentRouter(activity.container, activity.session, activity.activity, activity.viewHolder.rootLayout);
                        // Hands off to the shared action router with action code "105" and an
                        // empty argument.
                        router.handleAction("105", "");
                    }
                });
            }
        }
    }

}
