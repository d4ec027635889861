package app.adapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function3 callback that unlocks protected folders. It acts only when its third argument
 * is true. For each captured path, it keeps the path when controller.config.v(path) holds,
 * config.g(path) equals the captured type and config.f(path) equals the captured hash. It then
 * removes both stored protection keys and the protectedPaths entry for each kept path, notifies
 * the listener's onStarted if one is set, and ends the action mode. Example: paths {A,B} where
 * only A matches lose only A's keys. When the third argument is false, nothing changes.
 */
public final class RemoveProtectedFoldersAction extends Lambda implements Function3 {

  public final ArrayList<String> paths;
  public final FolderController owner;
  public final int type;
  public final String hash;

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    String enteredHash = (String)p1;
    ((Number)p2).intValue();
    boolean isTypeSupported = (Boolean)p3;
    if (isTypeSupported) {
      Iterable<String> candidates = this.paths;
      FolderController controller = this.owner;
      int folderType = this.type;
      String folderHash = this.hash;

      // Only folders protected with the same type and hash are unlocked.
      ArrayList<String> destination = new ArrayList<>();
      for (String path : candidates) {
        if (controller.config.v(path) && controller.config.g(path) == folderType && Intrinsics.areEqual(controller.config.f(path), folderHash)) {
          destination.add(path);
        }
      }

      FolderController updated = this.owner;
      for (String path : destination) {
        c.b.a.f.b config = updated.config;
        // Both keys are removed in a single edit, so the hash and the type go together.
        config.a_4.edit().remove("protected_folder_hash_" + path).remove("protected_folder_type_" + path).apply();
        updated.protectedPaths.remove(path);
      }

      if (this.owner.listener != null) {
        this.owner.listener.onStarted();
      }

      this.owner.finishActionMode();
    }

    return Unit.INSTANCE;
  }

  public RemoveProtectedFoldersAction(ArrayList<String> paths, FolderController folderController, int requestType, String newHash) {
    super(3);
    this.paths = paths;
    this.owner = folderController;
    this.type = requestType;
    this.hash = newHash;
  }
}
