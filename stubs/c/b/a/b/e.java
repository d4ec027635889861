package c.b.a.b;

import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for Simple Mobile Tools commons' copy-or-move body of BaseSimpleActivity (not served),
 * under its shrunk name: once the destination may be written, it copies or moves the files there
 * (keeping their dates when asked), has MediaStore scan them and hands the destination to the
 * callback on the main thread.
 */
public final class e extends Lambda<Unit> implements Function1<Boolean, Unit> {
    private final a activity;
    private final z.l.b.l<String, ?> callback;
    private final ArrayList<c.b.a.h.a> items;
    private final boolean isCopy;
    private final String destination;
    private final boolean keepLastModified;

    /**
     * copyPhotoVideoOnly and source are ignored here, so no photo-and-video filtering takes place
     * as in the commons.
     */
    public e(a activity, z.l.b.l<String, ?> callback, ArrayList<c.b.a.h.a> items, boolean isCopy, String destination,
             boolean copyPhotoVideoOnly, boolean keepLastModified, String source) {
        super(1);
        this.activity = activity;
        this.callback = callback;
        this.items = items;
        this.isCopy = isCopy;
        this.destination = destination;
        this.keepLastModified = keepLastModified;
    }

    @Override
    public Unit invoke(Boolean success) {
        if (!success) {
            return Unit.INSTANCE;
        }
        c.b.a.f.c_2.a(() -> {
            List<String> created = new ArrayList<>();
            for (c.b.a.h.a item : items) {
                File source = new File(item.a_4);
                File target = new File(destination, item.b_4);
                try {
                    if (isCopy) {
                        // A name that already exists at the destination makes Files.copy or
                        // Files.move throw, and the item is then skipped silently; the commons
                        // asks how to resolve such conflicts.
                        Files.copy(source.toPath(), target.toPath());
                    } else {
                        Files.move(source.toPath(), target.toPath());
                    }
                    if (keepLastModified) {
                        target.setLastModified(source.exists() ? source.lastModified() : target.lastModified());
                    }
                    created.add(target.getPath());
                } catch (IOException ignored) {
                }
            }
            MediaScannerConnection.scanFile(activity, created.toArray(new String[0]), null, null);
            activity.runOnUiThread(() -> callback.b(destination));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
