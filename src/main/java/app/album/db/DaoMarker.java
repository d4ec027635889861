/*
 * Empty marker interface with no members to implement.
 */
package app.album.db;

public interface DaoMarker {}
