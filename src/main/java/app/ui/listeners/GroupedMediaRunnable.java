/*
 * Runnable that pushes a grouped media list into the media screen: it shows or hides the
 * empty-text placeholder, hands the list to the adapter when one exists, and then notifies the
 * activity through onMediaUpdated.
 */
package app.ui.listeners;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.simplemobiletools.commons.views.MyTextView;

import app.adapter.ListController;
import commons.util.CommonUtils;

import java.util.ArrayList;

public final class GroupedMediaRunnable implements Runnable {

    public final ArrayList groupedItems;
    public final MediaActivity activity;

    public GroupedMediaRunnable(ArrayList arrayList, MediaActivity mediaActivity) {
        this.groupedItems = arrayList;
        this.activity = mediaActivity;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.groupedItems;
        MediaActivity mediaActivity = this.activity;
        // An empty list sets the placeholder's text and shows it; any other list hides it, so the
        // placeholder is never left over visible items.
        if (arrayList.isEmpty()) {
            ((MyTextView) mediaActivity.findViewById(R.id.media_empty_text_placeholder)).setText(mediaActivity.getString(R.string.no_items_found));
            MyTextView myTextView = (MyTextView) mediaActivity.findViewById(R.id.media_empty_text_placeholder);
            CommonUtils.show(myTextView);
        } else {
            MyTextView myTextView2 = (MyTextView) mediaActivity.findViewById(R.id.media_empty_text_placeholder);
            CommonUtils.hide(myTextView2);
        }
        MediaActivity mediaActivity2 = MediaActivity.Companion;
        ListController adapter = mediaActivity.getMediaAdapter();
        // With no adapter yet, only the activity callback below receives the list.
        if (adapter != null) {
            adapter.updateItems(arrayList);
        }
        mediaActivity.onMediaUpdated(arrayList);
    }
}
