/*
 * On a tap, builds an IntentRouter from the screen's bootstrap, cache DAO, host activity and root
 * layout, and asks it to handle the fixed action code "128" with empty data. A new router is made
 * for every tap and is not kept.
 */
package app.listeners;

import android.view.View;

import app.theme.IntentRouter;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PhysicalProductActivity;

public class PhysicalProductClickListener extends DebouncedClickListener {
    public final PhysicalProductActivity activity;

    public PhysicalProductClickListener(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        new IntentRouter(
                activity.appBootstrap,
                activity.cacheDao,
                activity.hostActivity,
                activity.binding.rootLayout
        ).handleAction(
                "128",
                ""
        );
    }
}
