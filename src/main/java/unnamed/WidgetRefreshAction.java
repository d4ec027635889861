/*
 * No-argument action that calls refresh on a FolderController for index 0 and 1 alike and returns
 * z.f.a.
 */
package unnamed;

import app.adapter.FolderController;

public final class WidgetRefreshAction extends z.l.c.j implements z.l.b.a
{
	public final int actionIndex;
	public final Object widget;
	
	/**
	 * widget is cast to FolderController only when c runs, so a wrong type fails then.
	 */
	public WidgetRefreshAction (int actionIndex, Object widget) {
		super (0);
		this.actionIndex = actionIndex;
		this.widget = widget;
	}
	
	@Override
	public final Object c () {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				throw null;
			} else {
				((FolderController)this.widget).refresh ();
				return z.f.a;
			}
		} else {
			((FolderController)this.widget).refresh ();
			return z.f.a;
		}
	}
}
