/*
 * Starts, or retries, loading a form card. A debounced click puts the placeholder into its loading
 * state and requests the form by widget id. VoteCardLoadCallback handles the response through this
 * object's fields. Besides the placeholder's spinner, icon, status, error and action views, the
 * loader holds the form container, both cards and the form and submit views. It carries them so
 * the callback can pass them unchanged to bindFormState. These fields are the only state shared
 * between the click and the response.
 */
package app.theme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.content2.WidgetIdHolder;
import app.quiz.view.click.DebouncedClickListener;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class VoteCardLoader extends DebouncedClickListener {
    public final LinearLayout formContainer;
    public final IconicsImageView formIcon;
    public final AVLoadingIndicatorView formLoader;
    public final TextView formText;
    public final TextView hintText;
    public final LinearLayout progressLayout;
    public final CardView resultCard;
    public final TextView submitLabel;
    public final IconicsImageView submitIcon;
    public final LinearLayout submitLayout;
    public final TextView submitText;
    public final TextView titleView;
    public final PostViewFactory factory;
    public final TextView errorText;
    public final CardView cardView;
    public final WidgetIdHolder widgetIdHolder;
    public final AVLoadingIndicatorView loadingView;
    public final TextView actionText;
    public final IconicsImageView iconView;
    public final TextView statusText;

    /**
     * Every argument is stored as given. Callers must use this parameter order, which does not
     * follow the field declarations.
     */
    public VoteCardLoader(PostViewFactory postViewFactory, AVLoadingIndicatorView loadingView, IconicsImageView iconView, TextView statusText, TextView errorText, TextView actionText, WidgetIdHolder widgetIdHolder, LinearLayout progressLayout, LinearLayout formContainer, CardView cardView, CardView resultCard, TextView titleView, IconicsImageView formIcon, AVLoadingIndicatorView formLoader, TextView formText, TextView submitText, LinearLayout submitLayout, IconicsImageView submitIcon, TextView submitLabel, TextView hintText) {
        this.factory = postViewFactory;
        this.loadingView = loadingView;
        this.iconView = iconView;
        this.statusText = statusText;
        this.errorText = errorText;
        this.actionText = actionText;
        this.widgetIdHolder = widgetIdHolder;
        this.progressLayout = progressLayout;
        this.formContainer = formContainer;
        this.cardView = cardView;
        this.resultCard = resultCard;
        this.titleView = titleView;
        this.formIcon = formIcon;
        this.formLoader = formLoader;
        this.formText = formText;
        this.submitText = submitText;
        this.submitLayout = submitLayout;
        this.submitIcon = submitIcon;
        this.submitLabel = submitLabel;
        this.hintText = hintText;
    }

    @Override // app.quiz.view.click.DebouncedClickListener
    public void onDebouncedClick(View view) {
        // These five steps reverse VoteCardLoadCallback.onError13, so a retry clears the previous
        // error and action text before the request goes out.
        this.loadingView.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.GONE);
        this.statusText.setText(this.factory.strings.getLoading());
        this.errorText.setVisibility(View.GONE);
        this.actionText.setVisibility(View.GONE);
        // The callback receives this loader, so the response updates the same views that started
        // the request.
        this.factory.dataSource.getForm(this.widgetIdHolder.getWidgetId(), new VoteCardLoadCallback(this));
    }
}
