/*
 * Callback taking a TextView that sets the mode of a DatePickerLayoutManager: index 0 selects
 * YEAR_LIST and index 1 selects CALENDAR.
 */
package unnamed;

import android.widget.TextView;

import com.afollestad.date.managers.DatePickerLayoutManager;

public final class ViewSwitchAction extends z.l.c.j implements z.l.b.l
{
	public final int actionIndex;
	public final Object dialog;
	
	/**
	 * dialog must be a DatePickerLayoutManager by the time b runs, since it is cast only there.
	 */
	public ViewSwitchAction (int act, Object gr) {
		super (1);
		this.actionIndex = act;
		this.dialog = gr;
	}
	
	@Override
	public final Object b (Object label) {
		if (this.actionIndex != 0) {
			if (this.actionIndex != 1) {
				throw null;
			} else {
				z.l.c.i.f ((TextView)label, "it");
				((DatePickerLayoutManager)this.dialog).setMode (DatePickerLayoutManager.Mode.CALENDAR);
				return z.f.a;
			}
		} else {
			z.l.c.i.f ((TextView)label, "it");
			((DatePickerLayoutManager)this.dialog).setMode (DatePickerLayoutManager.Mode.YEAR_LIST);
			return z.f.a;
		}
	}
}
