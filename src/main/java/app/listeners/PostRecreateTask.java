/*
 * Restarts the post's host activity unless it is already destroyed, first setting a preference
 * flag that marks the restart as only a theme switch.
 */
package app.listeners;

import ir.almelix.mpapp.activities.PostActivity;

public class PostRecreateTask implements Runnable {
    public final PostActivity activity;

    public PostRecreateTask(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hostActivity.isDestroyed())
            return;
        activity.preferences.setRecreateJustForThemeSwitch(true);
        activity.hostActivity.recreate();
    }
}
