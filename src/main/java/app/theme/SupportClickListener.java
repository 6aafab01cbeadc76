/*
 * On each click, builds an IntentRouter from the host factory's router, session, activity and
 * container, then routes action "105" with empty data.
 */
package app.theme;

import android.view.View;

public class SupportClickListener implements View.OnClickListener {
    public final PostViewFactory host;

    public SupportClickListener(PostViewFactory host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        new IntentRouter(this.host.router, this.host.session, this.host.activity, this.host.container).handleAction("105", "");
    }
}
