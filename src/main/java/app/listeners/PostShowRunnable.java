/*
 * Runnable that, when run, asks the post screen to scroll to a match for the given search text,
 * passing 1 as the first argument.
 */
package app.listeners;

import ir.almelix.mpapp.activities.PostActivity;

public class PostShowRunnable implements Runnable{



    public final PostActivity activity;
    public final String text;
    public PostShowRunnable(PostActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PostActivity.scrollToSearchMatch(activity,1,text);
    }
}
