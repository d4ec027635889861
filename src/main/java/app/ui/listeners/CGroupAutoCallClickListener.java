/*
 * Starts automatic dialing through a contact group on click. The group activity's contact list is
 * stored in CallHelper's shared static dialing state, and CallHelper.dialNext is then called with
 * the activity.
 */
package app.ui.listeners;

import timber.log.Timber;

import android.view.View;

import com.selbetor.colorphone.ui.activity.CGroupActivity;

import com.selbetor.colorphone.database.entity.Contact;
import app.media.CallHelper;

import java.util.List;

public final class CGroupAutoCallClickListener implements View.OnClickListener {
    public final CGroupActivity activity;

    public CGroupAutoCallClickListener(CGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CGroupActivity activity = this.activity;
        int i = CGroupActivity.DEFAULT_STATE;
        z.l.c.i.e(activity, "this$0");
        List<Contact> list = activity.items;
        // A null items list does nothing, not even the log line.
        if (list != null) {
            CallHelper callHelper = CallHelper.INSTANCE;
            z.l.c.i.e(list, "list");
            z.l.c.i.e(activity, "context");
            CallHelper.dialing = true;
            CallHelper.dialIndex = 0;
            CallHelper.dialList = list;
            z.l.c.i.c(list);
            // An empty list is only logged; the dialing fields are already set and dialNext is
            // still called with an empty dialList.
            if (list.isEmpty()) {
                Timber.e("No contacts in auto calling list");
            }
            CallHelper.dialNext(activity);
        }
    }
}
