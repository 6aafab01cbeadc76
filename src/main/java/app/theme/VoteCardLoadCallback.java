/*
 * Receives the outcome of a form request started by VoteCardLoader and updates that loader's
 * views. A failure puts the placeholder back into its retryable error state. A success hides the
 * progress layout and gives the form and card views to PostViewFactory.bindFormState.
 */
package app.theme;

import android.view.View;

import app.model.ErrorResponse;
import app.model.content2.SurveyForm;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class VoteCardLoadCallback implements OnlineDAO.FormListener {
    public final VoteCardLoader loader;

    public VoteCardLoadCallback(VoteCardLoader voteCardLoader) {
        this.loader = voteCardLoader;
    }

    @Override // ir.almelix.mpapp.dataproviders.OnlineDAO.FormListener
    public void onError13(ErrorResponse errorResponse) {
        // Each outcome returns early after the activity is destroyed, so no view of a finished
        // screen is changed.
        if (this.loader.factory.activity.isDestroyed()) {
            return;
        }
        // Reverses the loading state set in VoteCardLoader.onDebouncedClick and shows the error
        // message and action text, so another click retries.
        this.loader.loadingView.setVisibility(View.GONE);
        this.loader.iconView.setVisibility(View.VISIBLE);
        this.loader.statusText.setText(this.loader.factory.strings.getOrder2());
        this.loader.errorText.setVisibility(View.VISIBLE);
        this.loader.errorText.setText(errorResponse.getErrorMessage());
        this.loader.actionText.setVisibility(View.VISIBLE);
    }

    @Override // ir.almelix.mpapp.dataproviders.OnlineDAO.FormListener
    public void onSuccess(SurveyForm surveyForm) {
        if (this.loader.factory.activity.isDestroyed()) {
            return;
        }
        // The placeholder is hidden before binding, so only the filled card remains visible.
        this.loader.progressLayout.setVisibility(View.GONE);
        PostViewFactory.bindFormState(this.loader.factory, this.loader.formContainer, surveyForm, this.loader.cardView, this.loader.resultCard, this.loader.titleView, this.loader.formIcon, this.loader.formLoader, this.loader.formText, this.loader.submitText, this.loader.submitLayout, this.loader.submitIcon, this.loader.submitLabel, this.loader.hintText);
    }
}
