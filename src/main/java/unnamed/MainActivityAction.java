/*
 * No-argument action on a MainActivity: index 0 finishes the activity and index 1 calls
 * requestDefaultDialer; both return z.f.a.
 */
package unnamed;

import com.selbetor.colorphone.ui.activity.MainActivity;

public final class MainActivityAction extends z.l.c.j implements z.l.b.a
{
	public final int actionIndex;
	public final Object activity;
	
	/**
	 * activity is cast to MainActivity only when c runs, not here.
	 */
	public MainActivityAction (int actionIndex, Object activity) {
		super (0);
		this.actionIndex = actionIndex;
		this.activity = activity;
	}
	
	@Override
	public final Object c () {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				throw null;
			} else {
				MainActivity main = (MainActivity)this.activity;
				int requestCode = MainActivity.REQUEST_CODE;
				main.requestDefaultDialer ();
			}
		} else {
			((MainActivity)this.activity).finish ();
		}
		
		return z.f.a;
	}
}
