/*
 * Runnable that drops its thread to background priority and inserts the captured contacts through
 * the holder database's contact DAO in a single insert call.
 */
package app.data;

import java.util.Arrays;

import com.selbetor.colorphone.database.entity.Contact;

public final class UpdateContactsTask implements Runnable {

  public final DatabaseHolder owner;
  public final Contact[] contacts;

  public UpdateContactsTask(final DatabaseHolder owner,
      final Contact[] contacts) {

    super();
    this.owner = owner;
    this.contacts = contacts;
  }

  public final void run() {

    final DatabaseHolder holder = owner;
    Contact[] contactArray = contacts;
    // background thread priority
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    // A copy of the array is passed, so the DAO gets a different array instance; the copy is
    // shallow and the Contact objects themselves are shared.
    holder.database.contactDao().insert(Arrays.copyOf(contactArray, contactArray.length));
  }
}
