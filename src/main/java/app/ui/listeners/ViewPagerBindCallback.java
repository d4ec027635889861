package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.cache.action.AppHelper;

/**
 * Replaces the pagerData field of ViewPagerActivity with the result of AppHelper.getPagerData for
 * that activity. Nothing else is changed, and no view is redrawn here.
 */
public final class ViewPagerBindCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final ViewPagerActivity activity;

    public ViewPagerBindCallback(ViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // z.l.b.a
    public z.f c() {
        ViewPagerActivity viewPagerActivity = this.activity;
        viewPagerActivity.pagerData = AppHelper.getPagerData(viewPagerActivity);
        return z.f.a;
    }
}
