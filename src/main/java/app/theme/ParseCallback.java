package app.theme;

import ir.almelix.mpapp.libraries.NativeStringParser;

public class ParseCallback implements NativeStringParser.StringCallback {

    public final PageLoadCallback owner;

    public ParseCallback(PageLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * The view is rendered before onNext fires, so it is already in rootLayout when the
     * listener is told.
     */
    @Override
    public void onSuccess(String result) {

        owner.renderer.renderItem(owner.item, result);
        owner.callback.onNext();

    }

    @Override
    public void onError(String msg) {

        // Parse failures are ignored

    }

}
