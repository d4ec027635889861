/*
 * Runnable that, for index 0 or 1, reads val$c from a CallbackHolder target and passes
 * Boolean.FALSE to its b method.
 */
package unnamed;

public final class CallbackRunnable implements Runnable
{
	public final int actionIndex;
	public final Object target;
	
	public CallbackRunnable (int actionIndex, Object target) {
		this.actionIndex = actionIndex;
		this.target = target;
	}
	
	@Override
	public final void run () {
		if (this.actionIndex != 0) {
			if (this.actionIndex == 1) {
				z.l.b.l c = ((CallbackHolder)this.target).val$c;
				// A null val$c is skipped.
				if (c != null) {
						c.b (Boolean.FALSE);
				}
			} else {
				throw null;
			}
		} else {
			z.l.b.l c = ((CallbackHolder)this.target).val$c;
			if (c != null)
				c.b (Boolean.FALSE);
		}
	}
}
