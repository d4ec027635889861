/*
 * When the lock dialog reports success, every path selected at that moment is protected with the
 * given hash and type, and then ReleaseAndResetLambda runs. On failure, nothing changes and the
 * selection stays.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** The lock's answer: a new pattern protects the selected folders. */
public final class FolderOpenAction extends Lambda<Unit> implements Function3<String, Integer, Boolean, Unit> {
    private final FolderController controller;

    public FolderOpenAction(FolderController controller) {
        super(3);
        this.controller = controller;
    }

    @Override
    public Unit invoke(String hash, Integer type, Boolean success) {
        if (success) {
            for (String path : controller.selectedKeys) {
                controller.config.addFolderProtection(path, hash, type);
            }
            new ReleaseAndResetLambda(controller).invoke();
        }
        return Unit.INSTANCE;
    }
}
