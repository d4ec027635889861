/*
 * Predicate used by removeAll that answers, for one list item, whether it is a Medium whose path
 * equals the a_4 value of any record in the captured list.
 */
package app.ui.listeners;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.data.model.MediaListItem;
import com.selbetor.colorphone.database.entity.Medium;
import commons.util.CommonUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedPathsFunction extends Lambda implements Function1 {

    public final ArrayList paths;

    public SelectedPathsFunction(ArrayList arrayList) {
        super(1);
        this.paths = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        MediaListItem mediaListItem = (MediaListItem) obj;
        Iterable<c.b.a.h.a> iterable = this.paths;
        // The path list is rebuilt on every call from the records captured at construction; the
        // constructor argument only sets ArrayList's starting capacity, not its contents.
        ArrayList arrayList = new ArrayList(CommonUtils.sizeOrDefault(iterable, 10));
        for (c.b.a.h.a mediaRecord : iterable) {
            arrayList.add(mediaRecord.a_4);
        }
        // Items that are not a Medium pass a null path.
        Medium medium = mediaListItem instanceof Medium ? (Medium) mediaListItem : null;
        return CollectionsKt.contains(arrayList, medium != null ? medium.path : null);
    }
}
