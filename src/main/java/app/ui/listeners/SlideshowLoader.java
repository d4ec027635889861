/*
 * Builds and starts a slideshow on the view pager screen. It filters the screen's media by type
 * using saved settings, orders the list randomly or from the current item, and starts it when the
 * list is non-empty. After a start it attaches a pager callback; an empty list shows a notice
 * instead.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

import app.cache.action.AppHelper;
import com.selbetor.colorphone.database.entity.Medium;

import java.util.ArrayList;
import java.util.Collections;

public final class SlideshowLoader extends z.l.c.j implements z.l.b.a<z.f> {
  public final ViewPagerActivity activity;

  public SlideshowLoader(ViewPagerActivity viewPagerActivity) {
    super(0);
    this.activity = viewPagerActivity;
  }

  @Override // z.l.b.a
  public z.f c() {
    // This is cleared only on the empty path, so the pager callback is attached exactly when a
    // slideshow starts.
    boolean started = true;
    // Images always take part; videos and GIFs only when enabled in the settings
    ArrayList<Medium> filtered = new ArrayList<>();
    for (Medium mediaGroup : this.activity.mediaGroups) {
      if (mediaGroup.isImage() || mediaGroup.isRaw()
          || (AppHelper.config(this.activity).prefs.getBoolean("slideshow_include_videos", false)
          && mediaGroup.isVideo())
          || (AppHelper.config(this.activity).prefs.getBoolean("slideshow_include_gifs", false)
          && mediaGroup.isGif())) {
        filtered.add(mediaGroup);
      }
    }
    // The list is stored on the activity so its other members can read slideshowList and
    // slideIndex.
    this.activity.slideshowList = z.g.h.O(filtered);

    // Random order shuffles the list in place and starts at 0. Otherwise the current path is
    // remembered and the start index comes from indexOfPath over the filtered list.
    if (AppHelper.config(this.activity).prefs.getBoolean("slideshow_random_order", false)) {
      Collections.shuffle(this.activity.slideshowList);
      this.activity.slideIndex = 0;
    } else {
      this.activity.slideshowStartPath = this.activity.getCurrentPath();
      ViewPagerActivity viewPagerActivity = this.activity;
      viewPagerActivity.slideIndex = viewPagerActivity.indexOfPath(viewPagerActivity.slideshowList);
    }

    // For example, if only videos are present and video inclusion is off, the filtered list is
    // empty, so the no-media snackbar shows and nothing starts.
    if (!this.activity.slideshowList.isEmpty()) {
      this.activity.startSlideshow(this.activity.slideshowList);
      // The flag is set after startSlideshow. Delayed slide advances check it before moving.
      this.activity.slideshowActive = true;
    } else {
      Snackbar.make((MyViewPager) this.activity.findViewById(R.id.view_pager), R.string.no_media_for_slideshow, Snackbar.LENGTH_SHORT).show();
      started = false;
    }

    if (started) {
      MyViewPager myViewPager = (MyViewPager) this.activity.findViewById(R.id.view_pager);
      z.l.c.i.d(myViewPager, "view_pager");
      c.b.a.e.b.V0(myViewPager, new SlideshowPagerCallback(this.activity));
    }
    return z.f.a;
  }
}
