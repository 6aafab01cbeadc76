/*
 * Handles debounced taps on a card by looking up the adapter's listener when the tap fires and, if
 * one is set, routing to an IntentRouter built from that handler's renderer.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import app.theme.HomeItemRenderer;
import app.theme.IntentRouter;

/**
 * Opens the clicked card's section through an IntentRouter.
 */
public class CardClickListener extends DebouncedClickListener {
    public final CardAdapter.CardViewHolder holder;
    public final int position;

    public CardClickListener(CardAdapter.CardViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        CardAdapter.OnCardClickListener listener = holder.getCardAdapter().listener;
        if (listener != null) {
            // The listener must be a SectionClickHandler; its own items list, indexed by the
            // bind-time position, gives the id sent with action "100".
            HomeItemRenderer.SectionClickHandler handler = (HomeItemRenderer.SectionClickHandler) listener;
            HomeItemRenderer renderer = handler.renderer;
            new IntentRouter(renderer.rootConfig, renderer.database, renderer.activity, handler.section)
                    .handleAction("100", String.valueOf(handler.items.get(position).getId()));
        }
    }
}
