package unnamed;

import android.net.Uri;

import com.selbetor.colorphone.ui.activity.PhotoVideoActivity;

public final class PhotoVideoAction extends z.l.c.j implements z.l.b.l
{
	public final int actionIndex;
	public final Object activity;
	public final Object path;
	
	public PhotoVideoAction (int actionIndex, Object activity, Object path) {
		super (1);
		this.actionIndex = actionIndex;
		this.activity = activity;
		this.path = path;
	}
	
	/**
	 * confirmed must be a Boolean. Index 1 first passes the uri's path to b1, then both indexes
	 * call handleConfirmedPath only when confirmed. Both finish the activity even when not confirmed.
	 */
	@Override
	public final Object b (Object confirmed) {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				throw null;
			} else {
				if (((Boolean)confirmed).booleanValue ()) {
					PhotoVideoActivity viewer = (PhotoVideoActivity)this.activity;
					String[] paths = new String[1];
					Uri uri = ((PhotoVideoActivity)this.activity).mUri;
					z.l.c.i.c (uri);
					String filePath = uri.getPath ();
					z.l.c.i.c (filePath);
					paths[0] = filePath;
					c.b.a.e.b.b1 (viewer, z.g.h.b (paths), null, 2);
					PhotoVideoActivity.handleConfirmedPath ((PhotoVideoActivity)this.activity, (String)this.path);
				}

				((PhotoVideoActivity)this.activity).finish ();
				return z.f.a;
			}
		} else {
			if (((Boolean)confirmed).booleanValue ()) {
				PhotoVideoActivity.handleConfirmedPath ((PhotoVideoActivity)this.activity, (String)this.path);
			}

			((PhotoVideoActivity)this.activity).finish ();
			return z.f.a;
		}
	}
}
