/*
 * Opens or closes the start-side navigation drawer on each tap. The drawer's current state is read
 * from the activity's binding on every click.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

/**
 * Toggles the start-side navigation drawer.
 */
public class DrawerToggleClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public DrawerToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The open check uses the drawer panel view, while open and close use Gravity.START, so
        // both must refer to the same start-side drawer.
        if (activity.binding.drawerLayout.isDrawerOpen(activity.binding.navigationDrawer.drawerPanel))
            activity.binding.drawerLayout.closeDrawer(Gravity.START);
        else activity.binding.drawerLayout.openDrawer(Gravity.START);
    }
}
