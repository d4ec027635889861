package app.ui.listeners;

import androidx.lifecycle.Observer;

import android.widget.TextView;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.CGroupActivity;

import com.selbetor.colorphone.database.entity.CGroup;

import java.util.List;

public final class CGroupTitleObserver implements Observer {
    public final CGroupActivity activity;

    public CGroupTitleObserver(CGroupActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CGroupActivity this$0 = activity;
        List list = (List) obj;
        int i = CGroupActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        // Null or empty lists keep the current title. Otherwise the toolbar shows the label of the
        // first CGroup only.
        if (list != null && (!list.isEmpty())) {
            String str = ((CGroup) list.get(0)).name;
            z.l.c.i.e(str, "label");
            ((TextView) this$0.findViewById(R.id.toolbar_title)).setText(str);
        }
    }
}
