/*
 * Callbacks a view holder implements to react to being picked up and released by a gesture.
 */
package app.ui.swipe;

public interface SelectableHolder
{
    void onSelected();
    void onReleased();
}
