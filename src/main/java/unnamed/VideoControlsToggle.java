/*
 * Two-argument callback that, for index 0 or 1, reads both arguments as Numbers without using
 * their values. It then flips the VideoPlayerActivity's fullscreen state.
 */
package unnamed;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

public final class VideoControlsToggle extends z.l.c.j implements z.l.b.p
{
	public final int actionIndex;
	public final Object activity;
	
	public VideoControlsToggle (int actionIndex, Object activity) {
		super (2);
		this.actionIndex = actionIndex;
		this.activity = activity;
	}
	
	@Override
	public final Object f (Object x, Object y) {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				throw null;
			} else {
				((Number)x).floatValue ();
				((Number)y).floatValue ();
				VideoPlayerActivity player = (VideoPlayerActivity)this.activity;
				// For example, fullscreen true leads to setFullscreen(false).
				player.setFullscreen (!player.fullscreen);
				return z.f.a;
			}
		} else {
			((Number)x).floatValue ();
			((Number)y).floatValue ();
			VideoPlayerActivity player = (VideoPlayerActivity)this.activity;
			player.setFullscreen (!player.fullscreen);
			return z.f.a;
		}
	}
}
