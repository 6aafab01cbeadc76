/*
 * Passes the text produced by NativeStringParser to the post activity, which renders it as post
 * rows. A failure leaves the screen as it was.
 */
package app.listeners;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/** Callback receiving the parsed string. */
public class PostParserCallback implements NativeStringParser.StringCallback {
    public final PostActivity activity;

    public PostParserCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // The parsed content is handed over unchanged.
        activity.renderPostRows(content);
    }

    @Override
    public void onError(String message) {
        // Parse errors are ignored.
    }
}
