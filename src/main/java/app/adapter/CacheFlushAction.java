/*
 * Kotlin Function0 callback that, when invoked, creates a c.b.a.a.l0 for the owning controller's
 * activity along with a FolderOpenAction for the same controller, keeps no reference to it, and
 * returns Unit.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheFlushAction extends Lambda implements Function0 {
  public final FolderController owner;

  @Override
  public Object invoke() {
    FolderController controller = this.owner;

    new c.b.a.a.l0(controller.activity, "", -1, new FolderOpenAction(controller));
    return Unit.INSTANCE;
  }

  public CacheFlushAction(FolderController controller) {
    super(0);
    this.owner = controller;
  }
}
