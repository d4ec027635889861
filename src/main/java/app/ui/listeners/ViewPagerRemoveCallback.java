package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

/**
 * Callback that removes item.a_4 from the activity's pendingItems and then calls refreshViewPager.
 */
public final class ViewPagerRemoveCallback extends z.l.c.j implements z.l.b.l<Boolean, z.f> {
    public final ViewPagerActivity activity;
    public final c.b.a.h.a item;

    public ViewPagerRemoveCallback(ViewPagerActivity activity, c.b.a.h.a item) {
        super(1);
        this.activity = activity;
        this.item = item;
    }

    @Override // z.l.b.l
    public z.f b(Boolean bool) {
        // The Boolean is only unboxed: true and false act the same, and null would throw
        // NullPointerException.
        bool.booleanValue();
        this.activity.pendingItems.remove(this.item.a_4);
        this.activity.refreshViewPager();
        return z.f.a;
    }
}
