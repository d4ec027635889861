/*
 * Mutable holder for a media item's size, timestamp and selection state.
 */
package app.media;

public final class MediaEntry {

    public long size;
    public long timestamp;
    public boolean selected;

}
