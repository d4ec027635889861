/*
 * Click listener for one filter row. It reports the row's position and the anchor view's x offset
 * to the adapter's listener, then marks the row selected.
 */
package app.adapter;

import android.view.View;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;
    public final View anchor;

    public FilterItemClickListener(FilterAdapter adapter, int position, View anchor) {
        this.adapter = adapter;
        this.position = position;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(final View v) {
        FilterAdapter adapter = this.adapter;
        int position = this.position;
        final View anchor = this.anchor;
        adapter.listener.onItemClick(position, (int)anchor.getX());
        // A repeated click on the already selected row still notifies the listener, but all rows
        // are redrawn only when the selection actually changes.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
