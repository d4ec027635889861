/*
 * On a tap, forwards to the ViewPagerActivity's handleActionClick. The action's behaviour lives in
 * the activity, and this listener only binds it to a view.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class ViewPagerActionClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ViewPagerActionClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewPagerActivity this$0 = this.activity;

        this$0.handleActionClick();
    }
}
