/*
 * ItemTouchHelper callback allowing vertical drag and horizontal swipe, forwarding moves and
 * swipes to a SwipeMoveListener by adapter position. While a gesture is active it lifts the item
 * to 4dp elevation, saving the previous value in originalElevation and restoring it in clearView.
 * isElevated keeps onChildDraw, which runs every frame, from saving the lifted value over the
 * original. Holders implementing SelectableHolder are told when a gesture selects them and when it
 * releases them.
 */
package app.ui.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.media.SystemUtilsKt;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ElevationTouchCallback extends ItemTouchHelper.Callback {

  public final SwipeMoveListener adapter;

  /**
   * Elevation the item had before lifting; only meaningful while isElevated is true.
   */
  public float originalElevation;

  public boolean isElevated;

  public ElevationTouchCallback(final SwipeMoveListener mAdapter) {

    super();
    this.adapter = mAdapter;
  }

  @Override
  public int getMovementFlags(final RecyclerView recyclerView,
      final RecyclerView.ViewHolder viewHolder) {

    // drag flags UP | DOWN, swipe flags START | END
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
  }

  @Override
  public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {

    // Selection is released before the elevation is restored, after the library's own cleanup.
    super.clearView(recyclerView, viewHolder);
    if (viewHolder instanceof SelectableHolder) {
      ((SelectableHolder)viewHolder).onReleased();
    }
    setElevated(recyclerView, viewHolder, false);
  }

  @Override
  public void onChildDraw(final Canvas c,
      final RecyclerView recyclerView,
      final RecyclerView.ViewHolder viewHolder,
      final float dX, final float dY,
      final int actionState, final boolean isCurrentlyActive) {

    // Super gets false for isCurrentlyActive so the library's own lift-on-drag elevation is not
    // applied and only setElevated changes it.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false);

    // Without this guard the second frame would save 4dp as originalElevation and clearView would
    // restore 4dp instead of the real value.
    if (isCurrentlyActive && !isElevated) {
      setElevated(recyclerView, viewHolder, true);
    }
  }

  @Override
  public boolean onMove(final RecyclerView recyclerView,
      final RecyclerView.ViewHolder viewHolder,
      final RecyclerView.ViewHolder target) {

    // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the item at its
    // new position.
    adapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public void onSelectedChanged(final RecyclerView.ViewHolder holder,
      final int actionState) {

    // called when a drag or swipe starts
    if (actionState != 0) {
      if (holder instanceof SelectableHolder) {
        ((SelectableHolder)holder).onSelected();
      }
    }
  }

  @Override
  public void onSwiped(final RecyclerView.ViewHolder viewHolder,
      final int direction) {

    adapter.onItemSwiped(viewHolder.getAdapterPosition());
  }

  public final void setElevated(final RecyclerView recyclerView,
      final RecyclerView.ViewHolder holder,
      final boolean elevated) {

    if (elevated) {
      // Saved before changing it so clearView can put back the exact earlier value.
      originalElevation = holder.itemView.getElevation();
      final float elevation = SystemUtilsKt.dpToPx(recyclerView.getContext(), 4f);
      holder.itemView.setElevation(elevation);
      isElevated = true;
    } else {
      holder.itemView.setElevation(originalElevation);
      // Reset after restoring so a stale value is not carried into the next gesture.
      originalElevation = 0f;
      isElevated = false;
    }
  }

  public interface SwipeMoveListener {

    void onItemSwiped(int position);

    void onItemMoved(int from,
        int to);
  }
}
