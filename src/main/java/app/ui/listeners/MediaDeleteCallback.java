/*
 * Applies a new list of media items to MediaActivity, then deletes rows from the media DAO for
 * cached entries that the new list no longer contains. A copy of cachedMedia is narrowed in three
 * passes: entries absent from the new items, then only Medium instances, then those for whose path
 * z_2.d returns false. Each remaining path is passed to deleteByPath.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.cache.action.AppHelper;
import com.selbetor.colorphone.database.entity.Medium;
import app.data.model.MediaListItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaDeleteCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final ArrayList<MediaListItem> items;
    public final MediaActivity activity;

    public MediaDeleteCallback(ArrayList<MediaListItem> items, MediaActivity activity) {
        super(0);
        this.items = items;
        this.activity = activity;
    }

    @Override // z.l.b.a
    public z.f c() {
        MediaActivity mediaActivity = MediaActivity.Companion;
        // The clone is taken before applyMedia runs, so the comparison uses the entries cached at
        // that moment. It is a shallow copy, so the same item objects are compared.
        ArrayList arrayList = (ArrayList) MediaActivity.cachedMedia.clone();
        ArrayList<MediaListItem> arrayList2 = this.items;
        // Any exception ends the rest of the sequence silently. Rows already deleted stay deleted,
        // and the method returns the same value either way.
        try {
            MediaActivity.applyMedia(this.activity, arrayList2, false);
            ArrayList arrayList3 = new ArrayList();
            // Example: cached [A, B, C] and items [A, C] leave B. B is deleted from the DAO only
            // if it is a Medium and z_2.d is false for its path.
            for (Object obj : arrayList) {
                // contains relies on MediaListItem equality, so an entry counts as kept only if it
                // equals one in the new list.
                if (!arrayList2.contains((MediaListItem) obj)) {
                    arrayList3.add(obj);
                }
            }
            ArrayList arrayList4 = new ArrayList();
            Iterator it = arrayList3.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaListItem next = (MediaListItem) it.next();
                Medium medium = next instanceof Medium ? (Medium) next : null;
                if (medium != null) {
                    arrayList4.add(medium);
                }
            }
            MediaActivity mediaActivity2 = this.activity;
            ArrayList arrayList5 = new ArrayList();
            Iterator it2 = arrayList4.iterator();
            while (true) {
                boolean z2 = true;
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                if (c.b.a.e.z_2.d(mediaActivity2, ((Medium) next2).path, null, 2)) {
                    z2 = false;
                }
                if (z2) {
                    arrayList5.add(next2);
                }
            }
            MediaActivity mediaActivity3 = this.activity;
            Iterator it3 = arrayList5.iterator();
            while (it3.hasNext()) {
                AppHelper.getMediaDao(mediaActivity3).deleteByPath(((Medium) it3.next()).path);
            }
        } catch (Exception unused) {
        }
        return z.f.a;
    }
}
