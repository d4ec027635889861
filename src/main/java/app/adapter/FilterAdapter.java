/*
 * Keeps the listener fixed at construction and a mutable selectedPosition that subclasses read
 * when binding. It starts at 0, the int default, so the first filter counts as selected until it
 * is changed.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of filters with one selected item; FilterItemClickListener reports taps to its listener.
 */
public abstract class FilterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Listener listener;
    public int selectedPosition;

    protected FilterAdapter(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        /** A tap on the filter at position; x is the tapped view's x position. */
        void onItemClick(int position, int x);
    }
}
