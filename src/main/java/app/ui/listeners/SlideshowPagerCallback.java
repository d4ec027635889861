/*
 * c() takes the slide at slideIndex from slideshowList and finds its position in mediaGroups. It
 * then moves the pager there without animation.
 */
package app.ui.listeners;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

/**
 * Once the pager is laid out, the slideshow starts at its first slide.
 */
public final class SlideshowPagerCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final ViewPagerActivity activity;

    public SlideshowPagerCallback(ViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public z.f c() {
        // slideIndex must be a valid index into slideshowList, or get throws. indexOf matches
        // items by equals.
        int position = activity.mediaGroups.indexOf(activity.slideshowList.get(activity.slideIndex));
        ((MyViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        return z.f.a;
    }
}
