/*
 * Receives a string from the native parser and checks whether it contains, in quoted form, the
 * voter text of any poll option. On a match, the screen re-renders the poll results with the
 * widget and views captured at construction. Parse errors are ignored.
 */
package app.theme;

import android.widget.TextView;

import app.model.content.style.PollOption;
import app.model.content2.PollWidget;
import app.util.AppUtils;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.List;

public class KeywordMatchCallback implements NativeStringParser.StringCallback {
    public final List items;
    public final PollWidget result;
    public final TextView resultView;
    public final List optionViews;
    public final List choiceViews;
    public final List filters;
    public final List extras;
    public final IconicsImageView iconView;
    public final PostViewFactory screen;

    public KeywordMatchCallback(PostViewFactory postViewFactory, List items, PollWidget pollWidget, TextView resultView, List optionViews, List choiceViews, List filters, List extras, IconicsImageView iconView) {
        this.screen = postViewFactory;
        this.items = items;
        this.result = pollWidget;
        this.resultView = resultView;
        this.optionViews = optionViews;
        this.choiceViews = choiceViews;
        this.filters = filters;
        this.extras = extras;
        this.iconView = iconView;
    }

    @Override // ir.almelix.mpapp.libraries.NativeStringParser.StringCallback
    public void onResult(String text) {
        // Options are scanned in list order and the loop stops at the first match. So
        // updatePollResults runs at most once per result, even when several options match, and not
        // at all when none do.
        int i = 0;
        while (true) {
            if (i >= this.items.size()) {
                break;
            } else if (!((PollOption) this.items.get(i)).getVoters().trim().equals("") && AppUtils.containsQuoted(text, ((PollOption) this.items.get(i)).getVoters())) {
                // Passes true with no previous widget. The widget is the one stored at
                // construction, not fresh server data.
                this.screen.updatePollResults(true, null, this.result, this.resultView, this.optionViews, this.choiceViews, this.filters, this.extras, this.iconView);
                break;
            } else {
                i++;
            }
        }
    }

    @Override
    public void onError(String text) {
    }
}
