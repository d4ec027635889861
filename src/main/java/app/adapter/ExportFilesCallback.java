/*
 * Kotlin Function1 callback that takes a Boolean result. It passes the files held in a shared Ref
 * to the FolderController listener's onFilesSelected only on success and only when a listener is
 * set.
 */
package app.adapter;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ExportFilesCallback extends Lambda implements Function1 {

    public final FolderController owner;
    public final Ref.ObjectRef<ArrayList<File>> callback;

    @Override
    public Object invoke(Object o) {
        boolean isSuccess = (Boolean)o;
        if (isSuccess && owner.listener != null) {
            // The Ref's element is read at invoke time, so a list set after construction is the
            // one that gets delivered.
            owner.listener.onFilesSelected(callback.element);
        }

        return Unit.INSTANCE;
    }

    public ExportFilesCallback(FolderController folderController, Ref.ObjectRef<ArrayList<File>> filesRef) {
        super(1);
        this.owner = folderController;
        this.callback = filesRef;
    }
}
