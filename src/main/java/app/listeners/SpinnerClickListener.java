/*
 * Click handler that opens the held spinner's dropdown list; each debounced click calls
 * showDropdown on it.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public class SpinnerClickListener extends DebouncedClickListener {
    public final AlmelixSpinner spinner;

    public SpinnerClickListener(PostActivity activity, AlmelixSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDebouncedClick(View v) {
        spinner.showDropdown();
    }
}
