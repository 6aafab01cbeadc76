/*
 * Fills ActiveSessionsActivity once its session list arrives through the OnlineDAO.CommentHolder
 * callbacks. It hides the loaders and shows the session count and the sign-in limit, or an
 * unlimited label. It then inflates one item_session card per Device, styles it from AppSettings,
 * and gives its remove button an ActiveSessionClickListener. A missing view in the item layout
 * aborts with a NullPointerException naming it; on failure the content is hidden and the error
 * message is shown in the count text.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.databinding.ActiveSessionHolder;
import app.model.AppSettings;
import app.model.Device;
import app.model.ErrorResponse;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.List;

public class SessionsListener implements OnlineDAO.CommentHolder {

    private final ActiveSessionsActivity activity;

    public SessionsListener(ActiveSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionsLoaded(List<Device> response) {
        // Nothing is touched if the activity was destroyed before the reply arrived.
        if (!activity.activity.isDestroyed()){
        activity.views.loadingIndicator.setVisibility(View.GONE);
        activity.views.loadingText.setVisibility(View.GONE);
        // This trimmed copy decides the mode and the label text, while the counter below reads the
        // setting again.
        String signinLimit = activity.settings.getDeviceSigninLimit().trim();
        // A limit of 0 or blank after trimming means no limit: the unlimited label replaces the
        // number and the counter is hidden.
        if (signinLimit.equals("0") || signinLimit.equals("")) {
            signinLimit = activity.config.getUnlimited();
            activity.views.limitCounterText.setVisibility(View.GONE);
        } else {
            activity.views.limitCounterText.setVisibility(View.VISIBLE);
            // The counter shows used/limit; for example, 2 sessions with a limit of 3 gives 2/3,
            // which is then localized.
            activity.views.limitCounterText.setText(AppUtils.localizeString(activity.settings, response.size() + "/" + activity.settings.getDeviceSigninLimit()));
        }
        activity.views.sessionsCountText.setText(activity.config.getYourActiveSessions() + " : " + AppUtils.localizeDigits(activity.settings, response.size()));
        activity.views.limitText.setText(activity.config.getMaxDeviceToLogin() + " : " + AppUtils.localizeString(activity.settings, signinLimit));
        activity.views.sessionsCountText.setVisibility(View.VISIBLE);
        activity.views.limitText.setVisibility(View.VISIBLE);

        // add one item view per session
        String loginData = activity.loginData;
        // An empty list adds no cards, but the count line above still shows a localized 0.
        if (response.size() > 0) {
            for (int i = 0; i < response.size(); i++) {
                View itemView = activity.inflater.inflate(R.layout.item_session, null, false);
                // missingId tracks the id being looked up, so a null result leaves it naming that
                // view for the throw at the end of the loop. For example, a missing delete_session
                // card reports R.id.delete_session.
                int missingId = R.id.card;
                CardView card = (CardView) itemView.findViewById(R.id.card);
                if (card != null) {
                    missingId = R.id.close;
                    IconicsImageView closeIcon = (IconicsImageView) itemView.findViewById(R.id.close);
                    if (closeIcon != null) {
                        missingId = R.id.delete_session;
                        CardView deleteCard = (CardView) itemView.findViewById(R.id.delete_session);
                        if (deleteCard != null) {
                            missingId = R.id.delete_session_text;
                            TextView deleteText = (TextView) itemView.findViewById(R.id.delete_session_text);
                            if (deleteText != null) {
                                missingId = R.id.device_id;
                                TextView deviceIdText = (TextView) itemView.findViewById(R.id.device_id);
                                if (deviceIdText != null) {
                                    missingId = R.id.icon;
                                    IconicsImageView icon = (IconicsImageView) itemView.findViewById(R.id.icon);
                                    if (icon != null) {
                                        // The item root is the view added to the list, and it is
                                        // passed to the holder in two slots.
                                        LinearLayout itemLayout = (LinearLayout) itemView;
                                        // title is looked up without updating missingId first; the
                                        // assignment after this block records R.id.title when it
                                        // is missing.
                                        TextView titleText = (TextView) itemView.findViewById(R.id.title);
                                        if (titleText != null) {
                                            ActiveSessionHolder holder = new ActiveSessionHolder(itemLayout, card, closeIcon, deleteCard, deleteText,
                                                    deviceIdText, icon, itemLayout, titleText);
                                            AppSettings settings = activity.settings;
                                            // The box and delete colours are resolved against
                                            // activity.isNightMode.
                                            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity.context, activity.isNightMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
                                            // The card radius setting is parsed to an int, treated
                                            // as dp and converted to pixels; the delete card uses
                                            // the same value.
                                            card.setRadius(AppUtils.dpToPx(AppUtils.toInt(activity.settings.getAppEnvironmentCardRadius())));
                                            deleteCard.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity.context, activity.isNightMode, settings.getAppEnvironmentDeleteBackgroundColor(), 4));
                                            deleteCard.setRadius(AppUtils.dpToPx(AppUtils.toInt(activity.settings.getAppEnvironmentCardRadius())));
                                            icon.setColorFilter(AppUtils.resolveTextColor(activity.context, activity.isNightMode, activity.settings.getMainAppElementsColor(), 1),
                                                    PorterDuff.Mode.SRC_IN);
                                            titleText.setTypeface(activity.fontManager.getTypeface(activity.settings.getFontOfAppEnvironment(), false));
                                            titleText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.isNightMode, activity.settings.getAppEnvironmentTextColor(), 5));
                                            titleText.setText(response.get(i).getDeviceName());
                                            deviceIdText.setTypeface(activity.fontManager.getTypeface(activity.settings.getFontOfAppEnvironment(), true));
                                            deviceIdText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.isNightMode, activity.settings.getAppEnvironmentTextColor(), 2));
                                            deviceIdText.setText(response.get(i).getDeviceId());
                                            deleteText.setTypeface(activity.fontManager.getTypeface(activity.settings.getFontOfAppEnvironment(), true));
                                            // The remove label is always white, regardless of the
                                            // theme.
                                            deleteText.setTextColor(Color.WHITE);
                                            deleteText.setText(activity.config.getRemoveSession());
                                            // Each listener receives the whole list plus this
                                            // item's index i and holder, which identify its own
                                            // session and card.
                                            deleteCard.setOnClickListener(new ActiveSessionClickListener(activity, response, i, holder, loginData));
                                            activity.views.sessionsList.addView(itemLayout);
                                            // continue skips the throw, so the throw runs only
                                            // when a lookup returned null.
                                            continue;
                                        }
                                        missingId = R.id.title;
                                    }
                                }
                            }
                        }
                    }
                }
                // One broken item stops the loop, and the cards already added stay in the list.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
        }
        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        if (!activity.activity.isDestroyed()){
        // On failure the whole content layout is hidden and sessionsCountText is reused as the
        // error line.
        activity.views.contentLayout.setVisibility(View.GONE);
        activity.views.loadingIndicator.setVisibility(View.GONE);
        activity.views.loadingText.setVisibility(View.GONE);
        activity.views.sessionsCountText.setText(errorResponse.getErrorMessage());
        activity.views.sessionsCountText.setVisibility(View.VISIBLE);
        }
    }
}
