/*
 * Shows a short network_busy Snackbar anchored to the activity's view pager for any Throwable. The
 * throwable itself is not inspected.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ViewPagerActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable th) {
        // The view pager is looked up at each failure, so the activity's layout must contain
        // R.id.view_pager by the time a failure arrives.
        Snackbar.make((MyViewPager) this.activity.findViewById(R.id.view_pager), R.string.network_busy, Snackbar.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public ViewPagerErrorHandler(ViewPagerActivity viewPagerActivity) {
        super(1);
        this.activity = viewPagerActivity;
    }
}
