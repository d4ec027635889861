/*
 * Click listener whose actionIndex picks one of three actions on a target that must be a
 * c.b.a.a.i. Index 0 constructs a c.b.a.a.e from the target's h_3 and i_3 with a c.b.a.a.k built
 * on the target. Index 2 calls the target's e method. Index 1 calls j or m on the favorites and
 * files holders inside the target's g view and sets an icon on filepicker_fab_show_favorites.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import c.b.a.e.d0_2;
import c.b.a.e.x_2;

import com.selbetor.colorphone.R;
import com.simplemobiletools.commons.views.MyFloatingActionButton;

public final class FilePickerClickListener implements View.OnClickListener
{
	public final int actionIndex;
	public final Object target;
	
	public FilePickerClickListener (int actionIndex, Object target) {
		this.actionIndex = actionIndex;
		this.target = target;
	}
	
	@Override
	public final void onClick (View view) {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				if (this.actionIndex != 2) {
					throw null;
				}
				
				((c.b.a.a.i)this.target).e ();
			} else {
				// The holder variable is reused for three different views, each looked up again by
				// id from g.
				RelativeLayout holder = (RelativeLayout)((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_favorites_holder);
				z.l.c.i.d (holder, "mDialogView.filepicker_favorites_holder");
				// When K0 returns true for the favorites holder, j goes to favorites, m to files
				// and the star icon is set; when false, the calls are swapped and the folder icon
				// is set.
				boolean visible = c.b.a.e.b.K0 (holder);
				if (visible) {
					holder = (RelativeLayout) ((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_favorites_holder);
					z.l.c.i.d (holder, "filepicker_favorites_holder");
					c.b.a.e.b.j (holder);
					holder = (RelativeLayout) ((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_files_holder);
					z.l.c.i.d (holder, "filepicker_files_holder");
					c.b.a.e.b.m (holder);
					Resources resources = ((c.b.a.a.i)this.target).h_3.getResources ();
					z.l.c.i.d (resources, "activity.resources");
					// Both branches build the icon the same way from the target's h_3 resources,
					// differing only in the drawable id.
					Drawable starDrawable = d0_2.d (resources, R.drawable.ic_star_on_vector, c.b.a.e.b.V (x_2.d (((c.b.a.a.i)this.target).h_3)), 0, 4);
					((MyFloatingActionButton) ((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_fab_show_favorites)).setImageDrawable (starDrawable);
				} else {
					holder = (RelativeLayout) ((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_favorites_holder);
					z.l.c.i.d (holder, "filepicker_favorites_holder");
					c.b.a.e.b.m (holder);
					holder = (RelativeLayout) ((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_files_holder);
					z.l.c.i.d (holder, "filepicker_files_holder");
					c.b.a.e.b.j (holder);
					Resources resources = ((c.b.a.a.i)this.target).h_3.getResources ();
					
					z.l.c.i.d (resources, "activity.resources");
					Drawable folderDrawable = d0_2.d (resources, R.drawable.ic_folder_vector, c.b.a.e.b.V (x_2.d (((c.b.a.a.i)this.target).h_3)), 0, 4);
					((MyFloatingActionButton) ((c.b.a.a.i)this.target).g.findViewById (R.id.filepicker_fab_show_favorites)).setImageDrawable (folderDrawable);
				}
			}
		} else {
			// The constructed object is not stored, so any effect comes from its constructor.
			new c.b.a.a.e (((c.b.a.a.i)this.target).h_3, ((c.b.a.a.i)this.target).i_3, new c.b.a.a.k ((c.b.a.a.i)this.target));
		}
	}
}
