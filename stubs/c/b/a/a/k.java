package c.b.a.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the FilePickerDialog's new-folder callback in Simple Mobile Tools commons (not
 * served), under its shrunk name: the picker opens the folder just created.
 */
public final class k extends Lambda<Unit> implements Function1<String, Unit> {
    private final i picker;

    public k(i picker) {
        super(1);
        this.picker = picker;
    }

    @Override
    public Unit invoke(String path) {
        // Only opens the new folder; the commons picks it and closes the picker.
        picker.open(path);
        return Unit.INSTANCE;
    }
}
