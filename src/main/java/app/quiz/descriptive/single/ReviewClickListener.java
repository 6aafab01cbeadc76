/*
 * On click, builds an IntentRouter from the root config, the activity's data manager, the activity
 * and the container view. It then dispatches the intent type and data of the fragment's
 * clickTarget, which must be non-null by then.
 */
package app.quiz.descriptive.single;

import android.view.View;

import app.theme.IntentRouter;

public class ReviewClickListener implements View.OnClickListener {
    public final SingleQuestionDescFragment fragment;

    public ReviewClickListener(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        (new IntentRouter(
                this.fragment.rootConfig,
                fragment.activity.dataManager,
                this.fragment.activity,
                this.fragment.layout.container)
        ).handleAction(this.fragment.clickTarget.getIntentType(), this.fragment.clickTarget.getIntentData());
    }
}
