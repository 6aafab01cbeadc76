/*
 * Checks a password typed for a protected post. The post's stored protected value goes through the
 * activity's native string parser, and the output is compared with the trimmed input. A match
 * hides the keyboard and the password panel, saves or clears the remembered password, and binds
 * the subscribe section. A mismatch shows a toast and empties the field.
 */
package app.listeners;

import app.util.AppUtils;
import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/** Click listener handling post password button click */
public class PostPasswordClickListener extends DebouncedClickListener {
    /** Instance of activity */
    public final PostActivity activity;

    /** Constructor assigns values */
    public PostPasswordClickListener(PostActivity activity) {
        this.activity = activity;
    }

    /** Called when post password button is clicked */
    @Override public void onDebouncedClick(View v) {
        activity.stringParser.parse(activity.currentPost.getPasswordProtected().trim(), new NativeStringParser.StringCallback() {
            // Parser errors are dropped, so the click then changes nothing on screen.
            @Override public void onError(String error) {}

            @Override public void onResult(String output) {
                if (output.equals(activity.views.passwordInput.getText().toString().trim())) {
                    AppUtils.hideKeyboard(activity.hostActivity);

                    if (activity.views.rememberPasswordCheck.isChecked()) {
                        // The key is the fixed prefix plus the post id, so post 42 uses
                        // post_password42. When the box is unchecked, an empty string is stored
                        // instead of removing the key.
                        activity.preferences.putString("post_password" + activity.currentPost
                                        .getId(), output.trim());
                    } else {
                        activity.preferences.putString("post_password" + activity.currentPost
                                .getId(), "");
                    }

                    AppUtils.showSnackbar(activity.themeConfig, activity.hostActivity, activity.views.snackbarParent, activity.stringProvider.getCorrectPassword());
                    activity.views.passwordLayout.setVisibility(View.GONE);
                    activity.bindSubscribeSection();
                } else {
                    AppUtils.showToast(activity.appContext, activity.stringProvider.getWrongPassword());
                    activity.views.passwordInput.setText("");
                }
            }
        });
    }
}
