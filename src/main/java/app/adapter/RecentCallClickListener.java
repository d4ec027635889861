/*
 * Click listener for a call-log row that passes the row's holder and the RecentCall it was bound
 * with to the adapter's ItemBinder; it is attached only when that binder is non-null.
 */
package app.adapter;

import android.view.View;

import app.data.model.RecentCall;

public final class RecentCallClickListener implements View.OnClickListener {
    public final RecentCallAdapter adapter;
    public final RecentCallAdapter.RecentCallHolder holder;
    public final RecentCall call;

    public RecentCallClickListener(RecentCallAdapter adapter, RecentCallAdapter.RecentCallHolder holder, RecentCall call) {
        this.adapter = adapter;
        this.holder = holder;
        this.call = call;
    }

    @Override
    public final void onClick(View v) {
        adapter.itemListener.bindItem(holder, call);
    }
}
