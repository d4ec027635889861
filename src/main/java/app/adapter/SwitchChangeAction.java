package app.adapter;

import app.cache.action.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function1 callback for a switch. It saves the Boolean it gets as the config's show-all
 * setting, then calls refresh on the owning ListController.
 */
public final class SwitchChangeAction extends Lambda implements Function1 {
  public final ListController owner;

  @Override
  public Object invoke(Object o) {
    boolean isChecked = (Boolean) o;
    ListController controller = this.owner;

    // The setting is written before refresh is called.
    AppHelper.getConfig(controller.activity).setShowAll(isChecked);
    controller.refresh();
    return Unit.INSTANCE;
  }

  public SwitchChangeAction(ListController y) {
    super(1);
    this.owner = y;
  }
}
