/*
 * Shows the search clear button while the input holds any non-blank text, and hides it otherwise.
 * Only onTextChanged does any work.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ir.almelix.mpapp.activities.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;
    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: "  " trims to length 0, so the button becomes INVISIBLE, which keeps its space
        // in the layout, unlike GONE.
        if (s.toString().trim().length() > 0)
            activity.binding.clearButton.setVisibility(View.VISIBLE);
        else
            activity.binding.clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
