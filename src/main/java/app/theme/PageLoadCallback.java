/*
 * Connects an OnlineDAO completion to rendering. On completion it parses the item's own data with
 * NativeStringParser, and ParseCallback then renders the parsed string and calls the callback.
 * onComplete carries no payload of its own.
 */
package app.theme;

import app.model.HomepageItem;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

public class PageLoadCallback implements OnlineDAO.CompletionListener {

    public final HomeItemRenderer renderer;
    public final NativeStringParser parser;
    public final HomepageItem item;
    public final HomeItemRenderer.HomeItemCallback callback;

    public PageLoadCallback(HomeItemRenderer renderer, NativeStringParser parser, HomepageItem item, HomeItemRenderer.HomeItemCallback callback) {
        this.renderer = renderer;
        this.parser = parser;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        parser.parse(item.getData(), new ParseCallback(this));
    }

    /**
     * On error nothing is rendered and onNext is not called for this item.
     */
    @Override
    public void onError(String msg) {
    }
}
