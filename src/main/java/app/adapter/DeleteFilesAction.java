/*
 * Kotlin Function0 callback that, when invoked, deletes the captured paths through
 * IntentHelper.deleteFiles with the owning FolderController's activity and fixed remaining
 * arguments.
 */
package app.adapter;

import app.album.db.IntentHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteFilesAction extends Lambda implements Function0 {
  public final FolderController owner;
  public final ArrayList<String> paths;

  @Override
  public Object invoke()
  {
    IntentHelper.deleteFiles(owner.activity, this.paths, false, false, null, 12);
    return Unit.INSTANCE;
  }

  public DeleteFilesAction(FolderController folderController, ArrayList<String> paths) {
    super(0);
    this.owner = folderController;
    // The list is stored, not copied, so changes made to it before invoke are seen.
    this.paths = paths;
  }
}
