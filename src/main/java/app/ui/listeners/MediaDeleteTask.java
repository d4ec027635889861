/*
 * Zero-argument function that deletes media entries for a list of records; MediaSelectionHandler
 * runs it on the background executor.
 */
package app.ui.listeners;

import kotlin.text.StringsKt;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.cache.action.AppHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaDeleteTask extends Lambda<Unit> implements Function0<Unit> {

    public final MediaActivity activity;
    public final ArrayList items;

    public MediaDeleteTask(MediaActivity mediaActivity, ArrayList arrayList) {
        super(0);
        this.activity = mediaActivity;
        this.items = arrayList;
    }

    @Override
    public Unit invoke() {
        // Read once before the loop, so every record is judged by the same setting.
        boolean useRecycleBin = AppHelper.getConfig(this.activity).getUseRecycleBin();
        Iterable<c.b.a.h.a> iterable = this.items;
        MediaActivity mediaActivity = this.activity;
        for (c.b.a.h.a mediaRecord : iterable) {
            // With the recycle bin off, every record's a_4 path is deleted; with it on, only paths
            // already under the recycle-bin path are deleted here and the rest are left alone.
            if (StringsKt.startsWith(mediaRecord.a_4, AppHelper.getRecycleBinPath(mediaActivity), false) || !useRecycleBin) {
                AppHelper.deleteMediaEntry(mediaActivity, mediaRecord.a_4);
            }
        }
        return Unit.INSTANCE;
    }
}
