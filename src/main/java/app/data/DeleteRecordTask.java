/*
 * Runnable that, on the thread running it, drops that thread to background priority and then
 * deletes one contact by the stored id through the holder database's contact DAO.
 */
package app.data;

public final class DeleteRecordTask implements Runnable {

  public final DatabaseHolder owner;
  public final long recordId;

  public DeleteRecordTask(final DatabaseHolder owner,
      final long recordId) {

    super();
    this.owner = owner;
    this.recordId = recordId;
  }

  public final void run() {

    final DatabaseHolder holder = owner;
    long id = recordId;
    // background thread priority
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    holder.database.contactDao().deleteContact(id);
  }
}
