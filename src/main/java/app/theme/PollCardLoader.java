/*
 * Starts, or retries, loading a poll card. A debounced click puts the card's placeholder into its
 * loading state and requests the poll by item id, and PollCardLoadCallback receives the result.
 * The loader holds every view that the callback later changes. These are the placeholder's
 * spinner, icon, status, error and action views, plus the card views that are passed on to
 * bindPollState. Because the callback reads them through this object, the fields are the only
 * state shared between the click and the response.
 */
package app.theme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.content2.ItemIdHolder;
import app.quiz.view.click.DebouncedClickListener;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class PollCardLoader extends DebouncedClickListener {
    public final CardView cardView;
    public final IconicsImageView headerIcon;
    public final LinearLayout progressLayout;
    public final TextView questionView;
    public final TextView resultText;
    public final LinearLayout resultsLayout;
    public final IconicsImageView voteIcon;
    public final AVLoadingIndicatorView voteLoader;
    public final TextView voteText;
    public final PostViewFactory factory;
    public final TextView errorText;
    public final TextView footerText;
    public final ItemIdHolder itemIdHolder;
    public final AVLoadingIndicatorView loadingView;
    public final TextView actionText;
    public final IconicsImageView iconView;
    public final TextView statusText;

    /**
     * Arguments are stored unchanged. Callers must follow the parameter order here, which differs
     * from the field order above.
     */
    public PollCardLoader(PostViewFactory postViewFactory, AVLoadingIndicatorView loadingView, IconicsImageView iconView, TextView statusText, TextView errorText, TextView actionText, ItemIdHolder itemIdHolder, LinearLayout progressLayout, CardView cardView, IconicsImageView headerIcon, TextView questionView, IconicsImageView voteIcon, AVLoadingIndicatorView voteLoader, TextView voteText, LinearLayout resultsLayout, TextView resultText, TextView footerText) {
        this.factory = postViewFactory;
        this.loadingView = loadingView;
        this.iconView = iconView;
        this.statusText = statusText;
        this.errorText = errorText;
        this.actionText = actionText;
        this.itemIdHolder = itemIdHolder;
        this.progressLayout = progressLayout;
        this.cardView = cardView;
        this.headerIcon = headerIcon;
        this.questionView = questionView;
        this.voteIcon = voteIcon;
        this.voteLoader = voteLoader;
        this.voteText = voteText;
        this.resultsLayout = resultsLayout;
        this.resultText = resultText;
        this.footerText = footerText;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        // These five steps are the reverse of PollCardLoadCallback.onError5. So a click after a
        // failure clears the old error and action text before the new request goes out.
        this.loadingView.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.GONE);
        this.statusText.setText(this.factory.strings.getLoading());
        this.errorText.setVisibility(View.GONE);
        this.actionText.setVisibility(View.GONE);
        // The callback is given this loader, so it updates the same views after the request
        // completes.
        this.factory.dataSource.getPoll(this.itemIdHolder.getItemId(), new PollCardLoadCallback(this));
    }
}
