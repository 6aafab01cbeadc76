/*
 * Swipe-to-refresh handler for LogedInUserFragment. It uses the fragment's refreshing flag to keep
 * only one refresh running at a time.
 */
package app.account.login;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LogedInUserFragment fragment;

    public RefreshListener(LogedInUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // While a request is pending, the new swipe is dropped and its spinner is stopped at once;
        // otherwise refreshSession starts a fresh load.
        if (fragment.refreshing) {
            fragment.binding.swipeRefresh.setRefreshing(false);
        } else {
            LogedInUserFragment.refreshSession(fragment);
        }
    }
}
