/*
 * Handles the send button of the comment dialog. It checks that the three dialog fields hold text,
 * checks the captcha answer, and passes the comment text through the activity's native string
 * parser. Once parsing succeeds, it posts a "Comment"/"write" function call through the shared
 * online DAO. The progress bar replaces the send button after the empty-field check and is swapped
 * back on every later failure and on server success, so the button stays hidden while a request is
 * in flight. Reply handlers touch views only while the activity is not destroyed. A successful
 * write reloads the comment list and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.style.StyleUtils;
import app.data.ResultCallback3;
import app.databinding.DialogViewHolder;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.call.FunctionCall;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.HashMap;

public class CommentSubmitClickListener extends DebouncedClickListener {
    public final CommentsActivity activity;
    public final DialogViewHolder holder;
    /**
     * Id of the comment being replied to; it is sent in decimal form as reply_of_comment_id.
     */
    public final int replyId;
    public final Dialog dialog;

    public CommentSubmitClickListener(CommentsActivity activity, DialogViewHolder dialogViewHolder, int replyOfCommentId, Dialog dialogComment) {
        this.activity = activity;
        this.holder = dialogViewHolder;
        this.replyId = replyOfCommentId;
        this.dialog = dialogComment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The keyboard is hidden before any check, so it closes even when validation fails.
        AppUtils.hideKeyboard(activity.activity);
        // All three fields must hold text. This check runs before progress is shown, so its return
        // needs no view restore.
        if (!AppUtils.hasText(holder.nameInput) || !AppUtils.hasText(holder.commentInput) || !AppUtils.hasText(holder.captchaInput)) {
            // The snackbar is attached to the dialog's decor view so it appears over the dialog
            // rather than the activity behind it.
            AppUtils.showSnackbar(activity.settings, activity.activity, (ViewGroup) dialog.getWindow().getDecorView(), activity.strings.getFieldsCantBeEmpty());
            return;
        }

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.sendButton.setVisibility(View.GONE);

        final String showName = StyleUtils.textOf(holder.nameInput);
        // captchaText holds the comment field's text. It is this value, not the captcha answer,
        // that goes to the parser and is sent as the comment.
        final String captchaText = StyleUtils.textOf(holder.commentInput);
        final String userAnswer = StyleUtils.textOf(holder.captchaInput);

        // The captcha answer is the product of the two numbers shown to the user
        if (!userAnswer.equals(String.valueOf(activity.horizontalPadding * activity.verticalPadding))) {
            // The answer is compared as text with String.valueOf of the product, so with factors 3
            // and 4 only "12" passes. Progress is turned back off here because it was already
            // shown.
            AppUtils.showSnackbar(activity.settings, activity.activity, (ViewGroup) dialog.getWindow().getDecorView(), activity.strings.getWrongCaptcha());
            holder.progressBar.setVisibility(View.GONE);
            holder.sendButton.setVisibility(View.VISIBLE);
            return;
        }

        // Parsing runs before the network call. Its onError path restores the button and shows the
        // parser's message without sending anything.
        activity.stringParser.parse(captchaText, new NativeStringParser.StringCallback() {
            @Override
            public void onSuccess(String clean) {
                String authorId;
                // Logged-out users send an empty string as both user_id and id.
                if (activity.session.isLoggedIn()) {
                    authorId = activity.session.getUserId();
                } else {
                    authorId = "";
                }
                OnlineDAO dao = activity.dataSource;
                // The result handler is kept as a field of the shared DAO rather than passed with
                // the call, and it is assigned before the request is enqueued.
                dao.postCategoryHolder = new OnlineDAO.PostCategoryHolder() {
                    @Override
                    public void onError(ErrorResponse error) {
                        // The reply may arrive after the activity is gone; in that case no view is
                        // touched.
                        if (!activity.activity.isDestroyed()) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.sendButton.setVisibility(View.VISIBLE);
                            AppUtils.showSnackbar(activity.settings, activity.activity, (ViewGroup) dialog.getWindow().getDecorView(), error.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(LocalizedResponse result) {
                        if (!activity.activity.isDestroyed()) {
                            // Comments are reloaded before the dialog closes. The success snackbar
                            // goes to the activity's root layout because the dialog's window is
                            // being dismissed.
                            CommentsActivity.loadComments(activity, false);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.sendButton.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                            AppUtils.showSnackbar(activity.settings, activity.activity, activity.viewHolder.rootLayout, result.getFa());
                        }
                    }
                };
                HashMap map = StyleUtils.hashMapOf("packagename", "com.almelix.tameshk", "show_name", showName);
                map.put("user_id", authorId);
                map.put("comment", clean);
                map.put("post_id", activity.postId);
                map.put("id", authorId);
                // post_id is put in as the activity holds it, while the int reply id is converted
                // to a string.
                map.put("reply_of_comment_id", String.valueOf(replyId));
                FunctionCall call = new FunctionCall(dao.appKey, "Comment", "write", map);
                // ResultCallback3 receives the same DAO object whose postCategoryHolder was just
                // set.
                dao.apiService.getAppInfo(call).enqueue(new ResultCallback3(dao));
            }

            @Override
            public void onError(String error) {
                if (!activity.activity.isDestroyed()) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.sendButton.setVisibility(View.VISIBLE);
                    AppUtils.showSnackbar(activity.settings, activity.activity, (ViewGroup) dialog.getWindow().getDecorView(), error);
                }
            }
        });
    }
}
