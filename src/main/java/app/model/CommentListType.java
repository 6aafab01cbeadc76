/*
 * Captures the generic type List<Comment> so Gson can deserialize a JSON array into Comment
 * objects despite type erasure.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class CommentListType extends TypeToken<List<Comment>> {}
