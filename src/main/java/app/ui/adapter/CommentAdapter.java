/*
 * Turns two comment lists into one flat, threaded list for a RecyclerView. The constructor builds
 * visibleComments once by placing each top-level entry from orders and then every entry from
 * comments that replies to it. That list drives the item count and binding, so later changes to
 * orders or comments are not shown. onCreateViewHolder inflates the item layout and checks every
 * child view, and onBindViewHolder looks up the replied-to author's name before calling
 * bindComment. bindComment applies fonts, colors, texts, padding and the reply action from the
 * settings.
 */
package app.ui.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.activities.CommentsActivity;

import app.databinding.CommentItemBinding;
import app.listeners.CommentsActionListener;
import app.listeners.CommentsListCallback;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.Comment;
import app.model.StringResources;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Top-level comments in display order; despite the list name it holds Comment objects, and
     * only these become parents in visibleComments.
     */
    public List<Comment> orders;
    /**
     * Pool searched for replies; an entry appears only if its reply-of id equals the id of some
     * entry in orders.
     */
    public List<Comment> comments;
    public List<Comment> visibleComments;
    public AppSettings settings;
    public StringResources strings;
    public CommentClickListener clickListener;
    public FontManager fontManager;
    public AppCompatActivity activity;
    /**
     * Passed unchanged as the boolean argument of every AppUtils color resolver call in this
     * adapter.
     */
    public boolean showAvatars;

    /**
     * Declares no methods; the reply handler casts whatever is assigned to CommentsListCallback.
     */
    public interface CommentClickListener {

    }

    @Override
    public int getItemCount() {
        // Counts the flattened list, so each top-level comment and each attached reply is one row.
        return visibleComments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentItemBinding binding;

        /**
         * Captured from the freshly inflated layout so a recycled holder can restore the indent
         * after a top-level bind has set the padding to zero.
         */
        private final int contentPaddingLeft;
        private final int contentPaddingTop;
        private final int contentPaddingRight;
        private final int contentPaddingBottom;

        public CommentViewHolder(CommentItemBinding b) {
            super(b.rootView);
            this.binding = b;
            this.contentPaddingLeft = b.content.getPaddingLeft();
            this.contentPaddingTop = b.content.getPaddingTop();
            this.contentPaddingRight = b.content.getPaddingRight();
            this.contentPaddingBottom = b.content.getPaddingBottom();
        }

        /**
         * replyText is the display name of the parent comment, or empty for top-level rows;
         * position is kept by the reply click handler for its list lookup.
         */
        public void bindComment(final String replyText, final Comment c, final int position) {
            // Only the author view requests the true font variant; every other text view uses
            // false.
            binding.date.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),false));
            binding.commentText.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),false));
            binding.author.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),true));
            binding.reply.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),false));
            binding.replyOf.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),false));

            // The trailing int differs per view (2, 5, 3, 1) and is passed through to
            // resolveTextColor unchanged.
            binding.date.setTextColor(AppUtils.resolveTextColor(activity, showAvatars, settings.getAppEnvironmentTransparentTextColor(), 2));
            binding.commentText.setTextColor(AppUtils.resolveTextColor(activity, showAvatars, settings.getAppEnvironmentTextColor(), 5));
            binding.author.setTextColor(AppUtils.resolveTextColor(activity, showAvatars, settings.getAppEnvironmentTextColor(), 5));
            binding.reply.setTextColor(AppUtils.resolveTextColor(activity, showAvatars, settings.getAppEnvironmentClickableTextsColor(), 5));
            binding.replyOf.setTextColor(AppUtils.resolveTextColor(activity, showAvatars, settings.getAppEnvironmentTextColor(), 3));
            binding.icon.setColorFilter(AppUtils.resolveTextColor(activity, showAvatars, settings.getMainAppElementsColor(), 1), PorterDuff.Mode.SRC_IN);
            binding.icon.setIcon(AppUtils.iconFromName(settings.getCommentIconCode()));
            binding.author.setText(c.getShowName());
            binding.commentText.setText(c.getCommentText());
            binding.date.setText(AppUtils.formatDate(settings, c.getDate()));
            binding.reply.setText(strings.getReply());
            binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, showAvatars, settings.getAppEnvironmentCommentBoxesBackgroundColor(), 5));
            // The radius setting is a string; it goes through parseIntOrZero and is then converted
            // from dp to pixels.
            binding.card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
            // A new listener is set on every bind, so a recycled holder never keeps the position
            // of the row it showed before.
            binding.reply.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (clickListener != null) {
                        // The listener must be a CommentsListCallback; any other implementation
                        // throws ClassCastException here.
                        CommentsListCallback actionListener = (CommentsListCallback) clickListener;
                        // Logged-in users, and guests when the setting equals "1", get the same
                        // reply dialog; the dialog gets the name and id from the callback's own
                        // list at this adapter position.
                        if (actionListener.activity.session.isLoggedIn()) {
                            CommentsActivity.showCommentDialog(actionListener.activity, true, ((Comment) actionListener.list.get(position)).getShowName(),
                                    ((Comment) actionListener.list.get(position)).getCommentId());
                        } else if (actionListener.activity.settings.getCommentAllowedForGuest().equals("1")) {
                            CommentsActivity.showCommentDialog(actionListener.activity, true, ((Comment) actionListener.list.get(position)).getShowName(),
                                    ((Comment) actionListener.list.get(position)).getCommentId());
                        } else {
                            // Asks the user to log in before replying.
                            CommentsActivity commentsActivity = actionListener.activity;
                            // The dialog's button handling is delegated to a
                            // CommentsActionListener that wraps the callback.
                            new DialogBuilder(commentsActivity.session, commentsActivity.container, commentsActivity.viewHolder.rootLayout, commentsActivity.activity)
                                    .showCustomDialog(false, actionListener.activity.strings.getWarning(), actionListener.activity.strings.getYouNeedLoginToAccessThis(),
                                            actionListener.activity.strings.getLogin(), actionListener.activity.strings.getCancel(), "",
                                            new CommentsActionListener(actionListener));
                        }
                    }
                }
            });
            // A reply-of id of 0 marks a top-level comment: it gets no indent, no "in reply" line
            // and the reply action, so only top-level rows offer a reply button.
            if (c.getReplyOfCommentId() == 0) {
                binding.content.setPadding(0, 0, 0, 0);
                binding.replyOf.setVisibility(View.GONE);
                binding.reply.setVisibility(View.VISIBLE);
            } else {
                // Replies restore the padding captured in the constructor, so they appear indented
                // under their parent.
                binding.content.setPadding(contentPaddingLeft, contentPaddingTop, contentPaddingRight, contentPaddingBottom);
                binding.replyOf.setVisibility(View.VISIBLE);
                // For example, with parent name "Sara" this shows the in-reply string, a space,
                // then "Sara".
                binding.replyOf.setText(strings.getInReply() + " " + replyText);
                binding.reply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * settings and strings are read from bootstrap once; the flattening below runs here and is not
     * repeated.
     */
    public CommentAdapter(List<Comment> orders, List<Comment> comments, AppBootstrap bootstrap, FontManager fontManager, AppCompatActivity activity, boolean showAvatars) {
        this.orders = orders;
        this.comments = comments;
        this.settings = bootstrap.getAppConfig();
        this.strings = bootstrap.getAppText();
        this.fontManager = fontManager;
        this.activity = activity;
        this.showAvatars = showAvatars;
        this.visibleComments = new ArrayList<>();
        // Each top-level comment is followed by its replies.
        for (int i = 0; i < orders.size(); i++) {
            visibleComments.add(orders.get(i));
            for (int j = 0; j < comments.size(); j++) {
                // intValue() compares the numbers rather than the Integer objects; a null id
                // throws here. Example: orders [A id 5], comments [B reply 5, C reply 7, D reply
                // 5] gives [A, B, D]; C is dropped because no top-level comment has id 7.
                if (orders.get(i).getCommentId().intValue() == comments.get(j).getReplyOfCommentId().intValue()) {
                    visibleComments.add(comments.get(j));
                }
            }
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // Tracks the view being looked up so a missing one can be named in the error.
        int missingId = R.id.arthur;
        TextView author = (TextView) view.findViewById(R.id.arthur);
        if (author != null) {
            missingId = R.id.card;
            CardView card = (CardView) view.findViewById(R.id.card);
            if (card != null) {
                missingId = R.id.comment_text;
                TextView commentText = (TextView) view.findViewById(R.id.comment_text);
                if (commentText != null) {
                    missingId = R.id.date;
                    TextView date = (TextView) view.findViewById(R.id.date);
                    if (date != null) {
                        missingId = R.id.icon;
                        IconicsImageView icon = (IconicsImageView) view.findViewById(R.id.icon);
                        if (icon != null) {
                            missingId = R.id.reply;
                            TextView reply = (TextView) view.findViewById(R.id.reply);
                            if (reply != null) {
                                missingId = R.id.reply_of;
                                TextView replyOf = (TextView) view.findViewById(R.id.reply_of);
                                if (replyOf != null) {
                                    // The root must be a LinearLayout, otherwise this throws
                                    // ClassCastException; it is passed to the binding both as the
                                    // root and as the content view.
                                    LinearLayout layout = (LinearLayout) view;
                                    return new CommentViewHolder(new CommentItemBinding(layout, author, card, commentText, date, icon, reply, replyOf, layout));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last id tried into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        // Stays empty when the parent is not found, so such a reply shows the in-reply text
        // followed by only a space.
        String replyOf = "";
        // Example: a row with reply-of 5 is matched against the first entry in visibleComments
        // whose id is 5, and that entry's display name is used.
        if (visibleComments.get(position).getReplyOfCommentId() != 0) {
            for (int i = 0; i < visibleComments.size(); i++) {
                if (visibleComments.get(i).getCommentId().intValue() == visibleComments.get(position).getReplyOfCommentId().intValue()) {
                    replyOf = visibleComments.get(i).getShowName();
                    break;
                }
            }
            holder.bindComment(replyOf, visibleComments.get(position), position);
        } else {
            // Top-level rows have no parent, so no search is needed.
            holder.bindComment("", visibleComments.get(position), position);
        }
    }

}
