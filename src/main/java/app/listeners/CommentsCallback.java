/*
 * Receives the two outcomes of a comments request and updates the comments activity's views. Both
 * callbacks return early if the host activity is already destroyed, since a response can arrive
 * after the screen is gone. An error with code 26404 is handled as an empty state: the empty
 * layout shows the server's message and, when submitting is allowed, a comment dialog or a warning
 * prompt opens. Any other error shows an info dialog. A successful load splits comments into
 * top-level ones and replies, builds the adapter and gives the click listener a flat, threaded
 * order.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.Comment;
import app.model.ErrorResponse;
import app.theme.DialogBuilder;
import app.theme.IntentRouter;
import app.ui.adapter.CommentAdapter;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.ArrayList;
import java.util.List;

public class CommentsCallback implements OnlineDAO.WalletHolder {

    public final CommentsActivity activity;
    /**
     * When false, the 26404 branch only shows the empty state and never opens a dialog.
     */
    public final boolean allowSubmit;

    public CommentsCallback(CommentsActivity activity, boolean allowSubmit) {
        this.activity = activity;
        this.allowSubmit = allowSubmit;
    }

    @Override
    public void onResponse2(ErrorResponse s) {
        if (!activity.activity.isDestroyed()) {
            activity.viewHolder.progressBar.setVisibility(View.GONE);
            activity.viewHolder.recyclerView.setVisibility(View.GONE);
            if (s.getErrorCode().intValue() == 26404) {
                if (allowSubmit) {
                    // Logged-in users get an empty new-comment dialog directly; guests get it only
                    // if the guest-comment setting equals "1", otherwise a warning whose OK routes
                    // action "105" and whose cancel finishes the activity.
                    if (activity.session.hasLoginData()) {
                        CommentsActivity.showCommentDialog(activity, false, "", 0);
                    } else {
                        if (activity.settings.getCommentAllowedForGuest().equals("1")) {
                            CommentsActivity.showCommentDialog(activity, false, "", 0);
                        } else {
                            new DialogBuilder(activity.session, activity.container, activity.viewHolder.rootLayout, activity.activity).showCustomDialog(false, activity.strings.getWarning(), activity.strings.getPaymentMethod2(), activity.strings.getLogin(), activity.strings.getCancel(), "", new DialogBuilder.DialogCallback() {
                                @Override
                                public void onOk() {
                                    new IntentRouter(activity.container, activity.session, activity.activity, activity.viewHolder.rootLayout).handleAction("105", "");
                                }

                                @Override
                                public void onCancel() {
                                    activity.finish();
                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                        }
                    }
                }
                // The empty state is shown whether or not a dialog opened, with the server's
                // message as its text.
                activity.viewHolder.emptyLayout.setVisibility(View.VISIBLE);
                activity.viewHolder.emptyText.setText(s.getErrorMessage());
                activity.viewHolder.emptyImage.setVisibility(View.VISIBLE);
            } else {
                new DialogBuilder(activity.session, activity.container, activity.viewHolder.rootLayout, activity.activity).showInfoDialog(activity.strings.getOrder2(), s.getErrorMessage(), false);
            }
        }
    }

    @Override
    public void onCommentsLoaded(List<Comment> communities) {
        if (!activity.activity.isDestroyed()) {
            activity.viewHolder.progressBar.setVisibility(View.GONE);
            activity.viewHolder.recyclerView.setVisibility(View.VISIBLE);
            // An empty list leaves the recycler visible with no adapter set, and shows the empty
            // layout.
            if (communities.size() <= 0) {
                activity.viewHolder.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                ArrayList<Comment> parents = new ArrayList<>();
                ArrayList<Comment> replies = new ArrayList<>();
                for (int i = 0; i < communities.size(); i++) {
                    // A replyOfCommentId of 0 marks a top-level comment; any other value makes it
                    // a reply.
                    if (communities.get(i).getReplyOfCommentId().intValue() == 0) {
                        parents.add(communities.get(i));
                    } else {
                        replies.add(communities.get(i));
                    }
                }
                activity.viewHolder.recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
                activity.viewHolder.recyclerView.setLayoutManager(layoutManager);
                activity.viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                CommentAdapter adapter = new CommentAdapter(parents, replies, activity.container, activity.fontProvider, activity.activity, activity.darkTheme);
                activity.viewHolder.recyclerView.setAdapter(adapter);
                // Each parent comment is followed by its own replies
                ArrayList orderedComments = new ArrayList<>();
                for (int i = 0; i < parents.size(); i++) {
                    orderedComments.add(parents.get(i));
                    // For parents A (id 1) and B (id 2) and replies x (reply of 2) and y (reply of
                    // 1) this yields [A, y, B, x]; replies to replies, or to parents not in the
                    // list, match no parent and are left out.
                    for (int j = 0; j < replies.size(); j++) {
                        if (parents.get(i).getCommentId().intValue() == replies.get(j).getReplyOfCommentId().intValue()) {
                            orderedComments.add(replies.get(j));
                        }
                    }
                }
                // The listener gets this flat order, while the adapter was built from the separate
                // parent and reply lists.
                adapter.clickListener = new CommentsListCallback(activity, orderedComments);
            }
        }
    }
}
