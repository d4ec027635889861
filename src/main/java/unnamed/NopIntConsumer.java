/*
 * Single-argument callback that, for flag 0 or 1, converts its argument to an int and returns
 * z.f.a. ZERO_INSTANCE and ONE_INSTANCE are shared preset instances.
 */
package unnamed;

public final class NopIntConsumer extends z.l.c.j implements z.l.b.l {
	public static final NopIntConsumer ZERO_INSTANCE = new NopIntConsumer (0);
	public static final NopIntConsumer ONE_INSTANCE = new NopIntConsumer (1);
	public final int flag;
	
	public NopIntConsumer (int flag) {
		super (1);
		this.flag = flag;
	}
	
	@Override
	public final Object b (Object number) {
		if (flag != 0) {
			if (flag != 1) {
				throw null;
			} else {
				// A non-Number argument throws ClassCastException and null throws
				// NullPointerException.
				int value = ((Number)number).intValue ();
				return z.f.a;
			}
		} else {
			int value = ((Number)number).intValue ();
			return z.f.a;
		}
	}
}
