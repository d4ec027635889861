/*
 * Binds one view holder per cursor row: the position-based bind moves the shared cursor to that
 * row, then hands it to the subclass's cursor bind. A null cursor counts as an empty list.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor: one row per cursor row, bound with the cursor moved to it.
 */
public abstract class BaseCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    public Cursor cursor;

    public BaseCursorAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    public void swapCursor(Cursor newCursor) {
        // The old cursor is not closed here, and every row is redrawn.
        cursor = newCursor;
        notifyDataSetChanged();
    }
}
