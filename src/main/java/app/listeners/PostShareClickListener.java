/*
 * Click handler that shares the current post's text. It dismisses the post dialog and builds a
 * plain-text send intent with the app name as subject. It then opens the system chooser with a
 * localized title.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import com.almelix.tameshk.R;
import ir.almelix.mpapp.activities.PostActivity;

public class PostShareClickListener extends DebouncedClickListener {


    public final PostActivity activity;
    public PostShareClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The dialog is closed before the chooser opens, so it is not left showing behind the
        // chooser.
        PostActivity.dismissDialog(activity);

        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the post.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, activity.postText);

        // Wrapping the intent in a chooser makes the system always ask which app to use, with the
        // title taken from the string provider.
        activity.startActivity(Intent.createChooser(share, activity.stringProvider.getShare()));
    }
}
