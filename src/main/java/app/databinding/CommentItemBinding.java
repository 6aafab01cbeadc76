/*
 * Stores the views of a comment row as passed in; there is no inflate or lookup here, so nothing
 * is checked and any field may be null.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one comment row, inflated from item_comment.
 */
public final class CommentItemBinding {
    public final LinearLayout rootView;
    public final TextView author;
    public final CardView card;
    public final TextView commentText;
    public final TextView date;
    public final IconicsImageView icon;
    public final TextView reply;
    public final TextView replyOf;
    public final LinearLayout content;

    /**
     * rootView and content are separate LinearLayout arguments, and four arguments are TextView,
     * so the argument order alone decides which field each view lands in.
     */
    public CommentItemBinding(
            LinearLayout rootView,
            TextView author,
            CardView card,
            TextView commentText,
            TextView date,
            IconicsImageView icon,
            TextView reply,
            TextView replyOf,
            LinearLayout content) {
        this.rootView = rootView;
        this.author = author;
        this.card = card;
        this.commentText = commentText;
        this.date = date;
        this.icon = icon;
        this.reply = reply;
        this.replyOf = replyOf;
        this.content = content;
    }

}
