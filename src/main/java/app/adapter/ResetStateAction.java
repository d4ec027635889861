package app.adapter;

import app.cache.action.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function0 callback that empties the cached media and directory tables through AppHelper's
 * DAOs for the controller's activity, then calls onStarted on the controller's listener if one is
 * set.
 */
public final class ResetStateAction extends Lambda implements Function0 {
    public final FolderController owner;

    @Override
    public Object invoke() {
        FolderController controller = this.owner;
        // Both cached tables (media, folders) are cleared before the listener hears onStarted.
        AppHelper.getMediaDao(controller.activity).deleteAll();
        AppHelper.getDirectoryDao(controller.activity).deleteAll();

        if (controller.listener != null) {
            controller.listener.onStarted();
        }

        return Unit.INSTANCE;
    }

    public ResetStateAction(FolderController controller) {
        super(0);
        this.owner = controller;
    }
}
