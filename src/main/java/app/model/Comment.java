/*
 * Holds one comment as Gson reads it. The numeric keys use boxed Integer, so any key missing from
 * the JSON leaves null, and unboxing that null throws a NullPointerException.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Comment implements Serializable {
    @SerializedName("id")
    private Integer commentId;

    @SerializedName("show_name")
    private String showName;

    @SerializedName("post_id")
    private Integer postId;

    @SerializedName("user_id")
    private Integer userId;

    /**
     * This is null when the JSON omits it or sends null. Compare it with equals, not ==, because
     * Integer identity holds only for small cached values.
     */
    @SerializedName("reply_of_comment_id")
    private Integer replyOfCommentId;

    @SerializedName("comment_text")
    private String commentText;

    /**
     * confirmed, post_id and user_id are bound but have no getter.
     */
    @SerializedName("confirmed")
    private Integer confirmed;

    @SerializedName("date")
    private String date;

    public Integer getCommentId() {
        return commentId;
    }

    public Integer getReplyOfCommentId() {
        return replyOfCommentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getShowName() {
        return showName;
    }

    public String getDate() {
        return date;
    }
}
