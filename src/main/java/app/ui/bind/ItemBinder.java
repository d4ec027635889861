/*
 * Callback for binding one item object to a RecyclerView view holder.
 */
package app.ui.bind;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder {
  void bindItem(final RecyclerView.ViewHolder holder,
      final Object item);
}
