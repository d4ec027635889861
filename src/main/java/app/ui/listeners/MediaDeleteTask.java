package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.cache.action.AppHelper;
import commons.model.MediaRecord;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Removes media entries for the given records. MediaSelectionHandler runs it on
 * BackgroundExecutor.
 */
public final class MediaDeleteTask extends Lambda implements Function0<Unit> {

    public final MediaActivity activity;
    public final ArrayList items;

    public MediaDeleteTask(MediaActivity mediaActivity, ArrayList arrayList) {
        super(0);
        this.activity = mediaActivity;
        this.items = arrayList;
    }

    @Override
    public Unit invoke() {
        // Read once, so a setting change during the loop does not apply to the remaining items.
        boolean useRecycleBin = AppHelper.getConfig(this.activity).getUseRecycleBin();
        Iterable<MediaRecord> iterable = this.items;
        MediaActivity mediaActivity = this.activity;
        for (MediaRecord mediaRecord : iterable) {
            // With the recycle bin off, every record's entry is deleted. With it on, only records
            // that pass the recycle-bin path check are deleted.
            if (z.r.e.G(mediaRecord.path, AppHelper.getRecycleBinPath(mediaActivity), false, 2) || !useRecycleBin) {
                AppHelper.deleteMediaEntry(mediaActivity, mediaRecord.path);
            }
        }
        return Unit.INSTANCE;
    }
}
