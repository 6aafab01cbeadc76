/*
 * Re-renders poll results from a widget captured when the listener was built, with no network
 * request. Unlike the refresh and vote handlers, it passes false and no previous widget to
 * updatePollResults, and it does not touch the shared ready flag.
 */
package app.theme;

import android.view.View;
import android.widget.TextView;

import app.model.content2.PollWidget;
import app.quiz.view.click.DebouncedClickListener;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

public class ResultsRefreshClick extends DebouncedClickListener {
    public final PollWidget result;
    public final TextView titleView;
    public final List optionViews;
    public final List choiceViews;
    public final List extraViews;
    public final List labelViews;
    public final IconicsImageView iconView;
    public final PostViewFactory screen;

    public ResultsRefreshClick(PostViewFactory postViewFactory, PollWidget pollWidget, TextView titleView, List optionViews, List choiceViews, List extraViews, List labelViews, IconicsImageView iconView) {
        this.screen = postViewFactory;
        this.result = pollWidget;
        this.titleView = titleView;
        this.optionViews = optionViews;
        this.choiceViews = choiceViews;
        this.extraViews = extraViews;
        this.labelViews = labelViews;
        this.iconView = iconView;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        // The same widget is rendered on every click, so repeated clicks give the same output.
        this.screen.updatePollResults(false, null, this.result, this.titleView, this.optionViews, this.choiceViews, this.extraViews, this.labelViews, this.iconView);
    }
}
