/*
 * Single-argument callback that reads a position as a Number. It computes
 * MediaActivity.getScrollerLabel(holder, position, offset) and passes the result to method i of
 * one FastScroller in the activity.
 */
package unnamed;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.simplemobiletools.commons.views.FastScroller;

public final class FastScrollerSeekHandler extends z.l.c.j implements z.l.b.l
{
	public final int axis;
	public final int offset;
	public final Object holder;
	
	public FastScrollerSeekHandler (int axis, int offset, Object holder) {
		super (1);
		this.axis = axis;
		this.offset = offset;
		this.holder = holder;
	}

	@Override
	public final Object b (Object position) {
		// axis 1 uses media_vertical_fastscroller and axis 0 uses media_horizontal_fastscroller;
		// holder must be a MediaActivity.
		if (this.axis != 0) {
			if (this.axis != 1) {
				throw null;
			} else {
				int value = ((Number)position).intValue ();
				((FastScroller)((MediaActivity)this.holder).findViewById (R.id.media_vertical_fastscroller)).i (MediaActivity.getScrollerLabel ((MediaActivity)this.holder, value, this.offset));
				return z.f.a;
			}
		} else {
			int value = ((Number)position).intValue ();
			((FastScroller)((MediaActivity)this.holder).findViewById (R.id.media_horizontal_fastscroller)).i (MediaActivity.getScrollerLabel ((MediaActivity)this.holder, value, this.offset));
			return z.f.a;
		}
	}
}
