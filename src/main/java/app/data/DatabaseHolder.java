/*
 * Holds one AppDatabase for the background tasks that reach its DAOs through this object.
 */
package app.data;

import com.selbetor.colorphone.database.AppDatabase;

public final class DatabaseHolder {

  public final AppDatabase database;

  public DatabaseHolder(final AppDatabase mDatabase) {
    super();
    this.database = mDatabase;
  }

  public static DatabaseHolder instance;
}
