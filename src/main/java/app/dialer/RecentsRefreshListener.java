/*
 * On swipe-to-refresh, restarts the recents fragment's loader with id 1, no arguments and the
 * fragment as callbacks, then calls initRecentsLoader.
 */
package app.dialer;

import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.ui.fragment.RecentsFragment;

import z.l.c.i;

public final class RecentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecentsFragment fragment;

    public RecentsRefreshListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        RecentsFragment fragment = this.fragment;
        int defaultIndex = RecentsFragment.DEFAULT_INDEX;
        i.e(fragment, "this$0");
        // restartLoader discards the existing loader with this id and its data, forcing a fresh
        // query.
        LoaderManager.getInstance(fragment).restartLoader(1, null, fragment);
        fragment.initRecentsLoader();
    }
}
