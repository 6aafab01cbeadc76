/*
 * Handles a debounced click by opening the dropdown of the spinner given at construction.
 */
package app.theme;

import android.view.View;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

import app.quiz.view.click.DebouncedClickListener;

public class SpinnerResetClickListener extends DebouncedClickListener {
    public final AlmelixSpinner spinner;

    public SpinnerResetClickListener(AlmelixSpinner almelixSpinner) {
        this.spinner = almelixSpinner;
    }

    @Override
    public void onDebouncedClick(View view) {
        AlmelixSpinner spinner = this.spinner;
        int spinnerState = AlmelixSpinner.state;
        spinner.showDropdown();
    }
}
