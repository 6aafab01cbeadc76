/*
 * Runs one of four update actions, chosen by which of four keys equals the keys object's
 * keyFourthAlias. Each key pairs with one intent type and data pair from the app settings, and
 * IntentRouter carries the action out. The router is built from the owning DialogBuilder's data
 * source, cache, activity and container.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

import app.model.AppSettings;
import app.quiz.view.click.DebouncedClickListener;

/**
 * Update button of the update dialog: runs the update action configured for the market this build
 * targets. An optional update's dialog closes; a forced one stays.
 */
public class UpdateButtonListener extends DebouncedClickListener {
    public final DialogBuilder owner;
    public final boolean force;
    public final Dialog dialog;
    public final DialogBuilder.UpdateCallback callback;

    public UpdateButtonListener(DialogBuilder owner, boolean force, Dialog dialog, DialogBuilder.UpdateCallback callback) {
        this.owner = owner;
        this.force = force;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onDebouncedClick(View v) {
        ObfuscatedKeys market = new ObfuscatedKeys();
        AppSettings settings = owner.dataSource.getAppConfig();
        IntentRouter router = new IntentRouter(owner.dataSource, owner.cacheDao, owner.activity, owner.container);
        // Checked in order, stopping at the first equal key. When none matches, no action runs,
        // yet an optional update's dialog still closes below.
        if (market.keyFourthAlias.equals(market.keyFirst)) {
            router.handleAction(settings.getUpdateButtonIntentTypeBazaar(), settings.getUpdateButtonIntentDataBazaar());
        } else if (market.keyFourthAlias.equals(market.keySecond)) {
            router.handleAction(settings.getUpdateButtonIntentTypeMyket(), settings.getUpdateButtonIntentDataMyket());
        } else if (market.keyFourthAlias.equals(market.keyThird)) {
            router.handleAction(settings.getUpdateButtonIntentTypeGoogleplay(), settings.getUpdateButtonIntentDataGoogleplay());
        } else if (market.keyFourthAlias.equals(market.keyFourth)) {
            router.handleAction(settings.getUpdateButtonIntentTypePrivate(), settings.getUpdateButtonIntentDataPrivate());
        }
        // A forced update keeps the dialog on screen after the action starts.
        if (!force) {
            dialog.dismiss();
        }
    }
}
