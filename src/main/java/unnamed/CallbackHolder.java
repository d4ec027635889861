/*
 * One public mutable field and no behaviour; whoever shares the instance reads and writes it
 * directly.
 */
package unnamed;

/**
 * Holds the Boolean callback (may be null) that CallbackRunnable calls with false.
 */
public final class CallbackHolder {
	public z.l.b.l val$c;
}
