/*
 * Callback for binding an item as a payload to a view holder.
 */
package app.ui.bind;

import androidx.recyclerview.widget.RecyclerView;

public interface PayloadBinder {
  void bindPayload(final RecyclerView.ViewHolder holder,
      final Object item);
}
