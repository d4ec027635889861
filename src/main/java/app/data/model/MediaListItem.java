package app.data.model;

/**
 * An item of a media grid: a photo or video, or a section header.
 */
public interface MediaListItem {
}
