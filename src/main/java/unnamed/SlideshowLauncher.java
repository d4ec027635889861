/*
 * No-argument action on a ViewPagerActivity with two modes. Mode 0 shows the loaded mediaGroups if
 * the activity is not destroyed and the list is not empty. It then opens an OptionsDialog with a
 * SlideshowLoader when the intent's slideshow_start_on_enter extra is true. Mode 1 inserts a
 * Medium row for the activity's path when the media DAO has no rows for it.
 */
package unnamed;

import c.b.a.e.d0_2;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import java.io.File;
import java.util.ArrayList;

import app.album.db.IntentHelper;
import app.album.db.MediaDao;
import com.selbetor.colorphone.database.entity.Medium;
import app.cache.action.AppHelper;
import app.ui.dialog.OptionsDialog;
import app.ui.listeners.SlideshowLoader;

public final class SlideshowLauncher extends z.l.c.j implements z.l.b.a
{
	public final int mode;
	public final Object activity;
	
	public SlideshowLauncher (int mode, Object activity) {
		super (0);
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final Object c () {
		// kind stays 1 unless a d0_2 test below matches; tests run in order v, n, u, t, s and give
		// 2, 4, 16, 8, 32. For example, v false and n true gives 4.
		int kind = 1;
		if (mode != 0)
		{
			if (this.mode == 1)
			{
				MediaDao dao = AppHelper.getDatabase ((ViewPagerActivity)this.activity).mediaDao ();
				// An existing row for the path means nothing is inserted.
				if (!dao.getByPath (((ViewPagerActivity)this.activity).path).isEmpty ())
					;
				else
				{
					if (d0_2.v (((ViewPagerActivity)this.activity).path)) {
						kind = 2;
					} else if (d0_2.n (((ViewPagerActivity)this.activity).path)) {
						kind = 4;
					} else if (d0_2.u (((ViewPagerActivity)this.activity).path)) {
						kind = 16;
					} else if (d0_2.t (((ViewPagerActivity)this.activity).path)) {
						kind = 8;
					} else if (d0_2.s (((ViewPagerActivity)this.activity).path)) {
						kind = 32;
					}
					
					boolean favorite = AppHelper.getDatabase ((ViewPagerActivity)this.activity).favoriteDao ().isFavorite (((ViewPagerActivity)this.activity).path);
					// Duration is looked up only for kind 2; every other kind stores 0.
					int duration = kind == 2 ? IntentHelper.getDuration (((ViewPagerActivity)this.activity).path) : 0;
					// One timestamp fills both date fields of the new row.
					long date = System.currentTimeMillis ();
					// File.length returns 0 when the file does not exist, so the size is then 0.
					Medium gr = new Medium (null, d0_2.h (((ViewPagerActivity)this.activity).path), ((ViewPagerActivity)this.activity).path, d0_2.k (((ViewPagerActivity)this.activity).path), date, date, new File (((ViewPagerActivity)this.activity).path).length (), kind, duration, favorite, 0L);
					dao.insert (gr);
				}
			}
			else
				throw null;
		} else {
			if (!((ViewPagerActivity)this.activity).isDestroyed () && !((ViewPagerActivity)this.activity).mediaGroups.isEmpty ()) {
				ViewPagerActivity viewer = (ViewPagerActivity)this.activity;
				// mediaGroups must be an ArrayList at run time for this cast to pass.
				viewer.onMediaLoaded ((ArrayList)((ViewPagerActivity)this.activity).mediaGroups);
				viewer = (ViewPagerActivity)this.activity;
				if (viewer.getIntent ().getBooleanExtra ("slideshow_start_on_enter", false)) {
					new OptionsDialog (viewer, new SlideshowLoader (viewer));
				}
			}
		}
		
		return z.f.a;
	}
}
