/*
 * Reloads a poll's results from the server when clicked. The screen's ready field is shared with
 * PollVoteClick as a busy flag: it is set when a request starts and cleared in either callback, so
 * only one request runs at a time. While the request is pending, the refresh icon is swapped for a
 * loading indicator. A fresh widget is rendered against the previous one and then becomes the
 * screen's stored poll data.
 */
package app.theme;

import android.view.View;
import android.widget.TextView;

import app.model.ErrorResponse;
import app.model.content.style.Poll;
import app.model.content2.PollWidget;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

public class PollRefreshClick extends DebouncedClickListener {
    public final AVLoadingIndicatorView loader;
    public final Poll pollItem;
    public final TextView titleView;
    public final List optionViews;
    public final List choiceViews;
    public final List extraViews;
    public final List labelViews;
    public final PostViewFactory screen;
    public final IconicsImageView iconView;

    public PollRefreshClick(PostViewFactory postViewFactory, IconicsImageView iconView, AVLoadingIndicatorView loader, Poll poll, TextView titleView, List optionViews, List choiceViews, List extraViews, List labelViews) {
        this.screen = postViewFactory;
        this.iconView = iconView;
        this.loader = loader;
        this.pollItem = poll;
        this.titleView = titleView;
        this.optionViews = optionViews;
        this.choiceViews = choiceViews;
        this.extraViews = extraViews;
        this.labelViews = labelViews;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        // A click while any poll request is still pending is ignored.
        if (this.screen.ready) {
            return;
        }
        this.screen.ready = true;
        this.iconView.setVisibility(View.GONE);
        this.loader.setVisibility(View.VISIBLE);
        // The poll id is sent in its string form, so an id of 12 is requested as "12".
        this.screen.dataSource.getPoll(String.valueOf(this.pollItem.getId()), new OnlineDAO.PollListener() {
            public void onError5(ErrorResponse errorResponse) {
                // After the activity is destroyed, the response is dropped before any view or flag
                // is changed.
                if (PollRefreshClick.this.screen.activity.isDestroyed()) {
                    return;
                }

                // The flag is cleared and the icon restored before the toast, so the user can
                // retry right away.
                PollRefreshClick.this.screen.ready = false;
                PollRefreshClick.this.iconView.setVisibility(View.VISIBLE);
                PollRefreshClick.this.loader.setVisibility(View.GONE);
                AppUtils.showToast(PollRefreshClick.this.screen.activity, errorResponse.getErrorMessage());
            }

            public void onSuccess(PollWidget pollWidget) {
                if (PollRefreshClick.this.screen.activity.isDestroyed()) {
                    return;
                }

                PollRefreshClick.this.screen.ready = false;
                PollRefreshClick.this.iconView.setVisibility(View.VISIBLE);
                PollRefreshClick.this.loader.setVisibility(View.GONE);
                // The old pollData is passed in before being replaced on the next line, so
                // updatePollResults sees both the previous and the new widget.
                PollRefreshClick.this.screen.updatePollResults(true, PollRefreshClick.this.screen.pollData, pollWidget, PollRefreshClick.this.titleView, PollRefreshClick.this.optionViews, PollRefreshClick.this.choiceViews, PollRefreshClick.this.extraViews, PollRefreshClick.this.labelViews, PollRefreshClick.this.iconView);
                PollRefreshClick.this.screen.pollData = pollWidget;
            }
        });
    }
}
