package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function0 callback that tells the owning ListController's listener onDone, if a listener
 * is set, before it ends the controller's action mode.
 */
public final class ClearSelectionAction extends Lambda implements Function0 {
    public final ListController owner;

    @Override
    public Object invoke() {
        ListController controller = this.owner;

        // The listener is called first, so it still runs while the action mode is open.
        if (controller.listener != null) {
            controller.listener.onDone();
        }

        controller.finishActionMode();
        return Unit.INSTANCE;
    }

    public ClearSelectionAction(ListController y) {
        super(0);
        this.owner = y;
    }
}
