/*
 * Runnable acting on a PatternTab target. Index 0 passes the tab's a_4 and 0 to a on its hash
 * listener. Index 1 calls k on the pattern lock view.
 */
package unnamed;

import com.andrognito.patternlockview.PatternLockView;
import com.selbetor.colorphone.R;
import com.simplemobiletools.commons.views.MyTextView;
import com.simplemobiletools.commons.views.PatternTab;

public final class PatternTabRunnable implements Runnable
{
	public final int actionIndex;
	public final Object target;
	
	public PatternTabRunnable (int actionIndex, Object target) {
		this.actionIndex = actionIndex;
		this.target = target;
	}
	
	@Override
	public final void run () {
		if (this.actionIndex != 0) {
			if (this.actionIndex == 1) {
				PatternLockView pv = (PatternLockView)((PatternTab)this.target).c (R.id.pattern_lock_view);
				pv.k ();
				
				// Only when b has length zero are a_4 reset and the title set to the
				// insert_pattern text.
				if (((PatternTab)this.target).b.length () == 0) {
					((PatternTab)this.target).a_4 = "";
					MyTextView title = (MyTextView)((PatternTab)this.target).c (R.id.pattern_lock_title);
					title.setText (R.string.insert_pattern);
				}
			} else {
				throw null;
			}
		} else
			((PatternTab)this.target).getHashListener ().a (((PatternTab)this.target).a_4, 0);
	}
}
