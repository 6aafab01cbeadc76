package app.theme;

import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

public class ParseCallback implements NativeStringParser.StringCallback {

    public final PageLoadCallback owner;

    public ParseCallback(PageLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * The view is rendered before onItemDone fires, so it is already in rootLayout when the
     * listener is told.
     */
    @Override
    public void onSuccess(String result) {

        owner.renderer.renderItem(owner.item, result);
        ((MainActivity.HomeItemLoadListener) owner.callback).onItemDone();

    }

    @Override
    public void onError(String msg) {

        // Parse failures are ignored

    }

}
