/*
 * Closes the intro screen when skip is clicked, through the debounced base class's
 * onDebouncedClick.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.IntroActivity;

public class IntroSkipClick extends DebouncedClickListener {


    public final IntroActivity activity;

    public IntroSkipClick(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        activity.finish();
    }

}
