/*
 * Listener notified when a view holder starts dragging and when it ends.
 */
package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStateListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onEnd(RecyclerView.ViewHolder viewHolder);
}
