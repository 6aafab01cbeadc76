/*
 * Receives the outcome of a poll request started by PollCardLoader and updates that loader's
 * views. A failure puts the placeholder back into its retryable error state. A success hides the
 * placeholder and lets PostViewFactory.bindPollState fill the card.
 */
package app.theme;

import android.view.View;

import app.model.ErrorResponse;
import app.model.content2.PollWidget;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class PollCardLoadCallback implements OnlineDAO.PollListener {
    public final PollCardLoader loader;

    public PollCardLoadCallback(PollCardLoader pollCardLoader) {
        this.loader = pollCardLoader;
    }

    @Override // ir.almelix.mpapp.dataproviders.OnlineDAO.PollListener
    public void onError5(ErrorResponse errorResponse) {
        // Each outcome returns early once the activity is destroyed, so views of a finished screen
        // are never touched.
        if (this.loader.factory.activity.isDestroyed()) {
            return;
        }
        // Undoes the loading state set in PollCardLoader.onDebouncedClick and shows the error
        // message and action text, so the user can click again to retry.
        this.loader.loadingView.setVisibility(View.GONE);
        this.loader.iconView.setVisibility(View.VISIBLE);
        this.loader.statusText.setText(this.loader.factory.strings.getOrder2());
        this.loader.errorText.setVisibility(View.VISIBLE);
        this.loader.errorText.setText(errorResponse.getErrorMessage());
        this.loader.actionText.setVisibility(View.VISIBLE);
    }

    @Override // ir.almelix.mpapp.dataproviders.OnlineDAO.PollListener
    public void onSuccess(PollWidget pollWidget) {
        if (this.loader.factory.activity.isDestroyed()) {
            return;
        }
        // The whole progress layout is hidden before binding, so the placeholder does not stay
        // above the filled card.
        this.loader.progressLayout.setVisibility(View.GONE);
        PostViewFactory.bindPollState(this.loader.factory, pollWidget, this.loader.cardView, this.loader.headerIcon, this.loader.questionView, this.loader.voteIcon, this.loader.voteLoader, this.loader.voteText, this.loader.resultsLayout, this.loader.resultText, this.loader.footerText);
    }
}
