/*
 * Callback taking an ImageView that passes it to z.l.c.i.f and then calls c on the target, for
 * index 0 and 1 alike.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageClickHandler extends z.l.c.j implements z.l.b.l
{
	public final int actionIndex;
	public final Object target;
	
	public ImageClickHandler (int actionIndex, Object target) {
		super (1);
		this.actionIndex = actionIndex;
		this.target = target;
	}
	
	@Override
	public final Object b (Object image) {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				throw null;
			} else {
				z.l.c.i.f ((ImageView)image, "it");
				((z.l.b.a)this.target).c ();
				return z.f.a;
			}
		} else {
			z.l.c.i.f ((ImageView)image, "it");
			((z.l.b.a)this.target).c ();
			return z.f.a;
		}
	}
}
