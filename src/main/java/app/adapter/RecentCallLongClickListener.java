/*
 * Long-click listener for a call-log row that passes the holder and the RecentCall it was bound
 * with to the adapter's PayloadBinder.
 */
package app.adapter;

import android.view.View;

import app.data.model.RecentCall;

public final class RecentCallLongClickListener implements View.OnLongClickListener {
    public final RecentCallAdapter adapter;
    public final RecentCallAdapter.RecentCallHolder holder;
    public final RecentCall call;

    public RecentCallLongClickListener(RecentCallAdapter adapter, RecentCallAdapter.RecentCallHolder holder, RecentCall call) {
        this.adapter = adapter;
        this.holder = holder;
        this.call = call;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.itemLongListener.bindPayload(holder, call);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
