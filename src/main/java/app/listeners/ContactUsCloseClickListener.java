package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.ContactUsActivity;

/** Click listener handling close button click */
public class ContactUsCloseClickListener extends DebouncedClickListener {
    /** Instance of activity */
    public final ContactUsActivity activity;

    /** Constructor assigns values */
    public ContactUsCloseClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    /** Called when the close button is clicked */
    @Override public void onDebouncedClick(View v) {
        activity.finish();
    }
}
