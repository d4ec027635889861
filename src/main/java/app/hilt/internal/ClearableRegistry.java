/*
 * Type for a registry whose Listener objects are notified through onClear.
 */
package app.hilt.internal;

public interface ClearableRegistry
{
	public interface Listener {
		public abstract void onClear ();
	}
}
