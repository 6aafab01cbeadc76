/*
 * Debounced click handler that sends a position to the QuestionAdapter's item listener, if one is
 * set. The position is fixed when the listener is created, not read from the holder at click time.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;

public class ItemOptionClickListener extends DebouncedClickListener {
    public final QuestionAdapter.QuestionViewHolder parent;
    public final int position;

    public ItemOptionClickListener(QuestionAdapter.QuestionViewHolder parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        int currentPosition = position;
        if (parent.adapter.listener != null) {
            parent.adapter.listener.onItemClick(currentPosition);
        }
    }
}
