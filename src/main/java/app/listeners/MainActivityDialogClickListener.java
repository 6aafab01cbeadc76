package app.listeners;

import android.view.View;

import app.model.NavDrawerItem;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.MainActivity;

/** Click listener handling a nav drawer item click */
public class MainActivityDialogClickListener extends DebouncedClickListener {
    /** Instance of activity */
    public final MainActivity activity;
    public final NavDrawerItem info;
    public MainActivityDialogClickListener(MainActivity activity, NavDrawerItem info) {
        this.activity = activity;
        this.info = info;
    }

    /** Parse item intent to open specific page */
    @Override public void onDebouncedClick(View v) {
        MainActivity.fetchRemoteString(activity, info.getIntentType(), info.getIntentData());
    }
}
