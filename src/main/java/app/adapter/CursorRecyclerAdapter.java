/*
 * Cursor-backed RecyclerView adapter base that adds two hooks for subclasses: a callback for the
 * empty state, and placeholder text for a given position.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends BaseCursorAdapter<VH> {

    public abstract void onEmptyState();
    public abstract String getPlaceholderText(int position);

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

}
