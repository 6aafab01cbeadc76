/*
 * Parser callback for the main screen. When a string result arrives, it routes the stored action
 * key together with that data through a new IntentRouter. Parser errors are ignored.
 */
package app.listeners;

import app.theme.IntentRouter;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

public class MainResultCallback implements NativeStringParser.StringCallback {
    public final MainActivity activity;
    public final String key;

    public MainResultCallback(MainActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * Errors produce no routing and no message.
     */
    @Override
    public void onError(String e) {
    }

    @Override
    public void onResult(String data) {
        // A new router is built on each result from the activity's repository, session, host
        // activity and root view. The key comes from construction and the data comes from the
        // parser.
        IntentRouter router = new IntentRouter(activity.repository, activity.session, activity.activity,activity.binding.rootView);
        router.handleAction(key, data);
    }
}
