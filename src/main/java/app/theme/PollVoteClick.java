/*
 * Handles a click on one poll option. If the screen's stored poll is inactive, a toast says the
 * poll has ended. If no user is logged in, a warning dialog is shown whose confirm button routes
 * to the login action. Otherwise a vote request is sent, unless one is already pending. The
 * request shares the screen's ready busy flag and pollData with PollRefreshClick. A successful
 * vote re-renders the results against the previous data and stores the returned widget.
 */
package app.theme;

import android.view.View;
import android.widget.TextView;

import app.data.TypedObjectCallback;
import app.style.StyleUtils;
import app.model.ErrorResponse;
import app.model.call.FunctionCall;
import app.model.content.style.Poll;
import app.model.content.style.PollOption;
import app.model.content2.PollWidget;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;
import java.util.List;

public class PollVoteClick extends DebouncedClickListener {
    public final AVLoadingIndicatorView loader;
    public final Poll pollItem;
    public final PollOption choiceItem;
    public final TextView titleView;
    public final List optionViews;
    public final List choiceViews;
    public final List extraViews;
    public final List labelViews;
    public final IconicsImageView iconView;
    public final PostViewFactory screen;

    public PollVoteClick(PostViewFactory postViewFactory, AVLoadingIndicatorView loader, Poll poll, PollOption pollOption, TextView titleView, List optionViews, List choiceViews, List extraViews, List labelViews, IconicsImageView iconView) {
        this.screen = postViewFactory;
        this.loader = loader;
        this.pollItem = poll;
        this.choiceItem = pollOption;
        this.titleView = titleView;
        this.optionViews = optionViews;
        this.choiceViews = choiceViews;
        this.extraViews = extraViews;
        this.labelViews = labelViews;
        this.iconView = iconView;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        // Activity is read from the screen's current pollData, not from the Poll captured at
        // construction.
        if (this.screen.pollData.getPoll().getActive() == 0) {
            PostViewFactory postViewFactory = this.screen;
            AppUtils.showToast(postViewFactory.activity, postViewFactory.strings.getPollHasEnded());
        } else if (!this.screen.session.isLoggedIn()) {
            new DialogBuilder(this.screen.session, this.screen.router, this.screen.container, this.screen.activity).showCustomDialog(false, this.screen.strings.getWarning(), this.screen.strings.getYouNeedLoginToVote(), this.screen.strings.getLogin(), this.screen.strings.getCancel(), "", new DialogBuilder.DialogCallback() {
                public void onOk() {
                    // On confirm, a new IntentRouter built from the screen's state handles action
                    // "105" with an empty argument.
                    new IntentRouter(PollVoteClick.this.screen.router, PollVoteClick.this.screen.session, PollVoteClick.this.screen.activity, PollVoteClick.this.screen.container).handleAction("105", "");
                }

                public void onCancel() {
                }

                public void onNeutral() {
                }
            });
        } else {
            PostViewFactory factory = this.screen;
            // A vote while any poll request is pending does nothing. There is no toast and the
            // loader is not shown.
            if (!factory.ready) {
                factory.ready = true;
                this.loader.setVisibility(View.VISIBLE);
                PostViewFactory voteFactory = this.screen;
                OnlineDAO onlineDAO = voteFactory.dataSource;
                String userId = voteFactory.session.getUserId();
                String pollId = String.valueOf(this.pollItem.getId());
                String optionId = String.valueOf(this.choiceItem.getId());
                // Both branches return early after the activity is destroyed. Otherwise each
                // clears the busy flag and hides the loader before reporting.
                OnlineDAO.PollListener listener = new OnlineDAO.PollListener() {
                    public void onError5(ErrorResponse errorResponse) {
                        if (PollVoteClick.this.screen.activity.isDestroyed()) {
                            return;
                        }

                        PollVoteClick.this.screen.ready = false;
                        PollVoteClick.this.loader.setVisibility(View.GONE);
                        AppUtils.showToast(PollVoteClick.this.screen.activity, errorResponse.getErrorMessage());
                    }

                    public void onSuccess(PollWidget pollWidget) {
                        if (PollVoteClick.this.screen.activity.isDestroyed()) {
                            return;
                        }


                        PollVoteClick.this.screen.ready = false;
                        PollVoteClick.this.loader.setVisibility(View.GONE);

                        // The previous pollData is passed before it is overwritten on the next
                        // line, so the renderer receives the old and new results.
                        PollVoteClick.this.screen.updatePollResults(true, PollVoteClick.this.screen.pollData, pollWidget, PollVoteClick.this.titleView, PollVoteClick.this.optionViews, PollVoteClick.this.choiceViews, PollVoteClick.this.extraViews, PollVoteClick.this.labelViews, PollVoteClick.this.iconView);
                        PollVoteClick.this.screen.pollData = pollWidget;
                    }
                };
                // The listener is stored on the DAO itself, and TypedObjectCallback is given the
                // DAO, not the listener. Any later assignment to this field replaces it.
                onlineDAO.pollListener = listener;
                // Ids travel as strings. For example, poll 7 and option 3 give id "7" and vote
                // "3", alongside the fixed package name and the user id.
                HashMap<String, String> params = StyleUtils.newHashMap("packagename", "com.example.mobileapp", "user_id", userId);
                params.put("id", pollId);
                params.put("vote", optionId);
                // The vote goes through the generic getAppInfo endpoint as a "Poll" / "vote" call
                // signed with the DAO's app key.
                onlineDAO.apiService.getAppInfo(new FunctionCall(onlineDAO.appKey, "Poll", "vote", params)).enqueue(new TypedObjectCallback(onlineDAO));
            }
        }
    }
}
