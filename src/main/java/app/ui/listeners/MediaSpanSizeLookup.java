/*
 * Tells the grid layout how many spans each adapter position takes, using the items of a
 * ListController and the span count of a MyGridLayoutManager.
 */
package app.ui.listeners;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.ListController;
import app.data.model.SectionHeader;

import com.simplemobiletools.commons.views.MyGridLayoutManager;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ListController source;
    public final MyGridLayoutManager manager;

    public MediaSpanSizeLookup(ListController source, MyGridLayoutManager manager) {
        this.source = source;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example with 3 spans: a SectionHeader at position 0 gives 3 and any other item gives 1.
        // A null source, or a position past the list's end where getOrNull returns null, also
        // gives 1.
        ListController listController = this.source;
        // Section headers take the whole row, other items a single span.
        return z.l.c.i.a(listController == null ? null : Boolean.valueOf(CollectionsKt.getOrNull(listController.items, position) instanceof SectionHeader), Boolean.TRUE)
                ? this.manager.getSpanCount() : 1;
    }
}
