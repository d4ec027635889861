package app.hilt.internal.provider;

public final class DoubleCheck<T> {
	public static final Object UNINITIALIZED = new Object ();
	
	// Fails when a scoped provider already holds an instance and a different one comes back.
	public static Object reentrantCheck (final Object currentInstance, final Object newInstance) {
		// A value counts as held only if it is not UNINITIALIZED and not a MemoizedSentinel.
		// Returning the same object again passes.
		boolean cached = currentInstance != UNINITIALIZED && !(currentInstance instanceof dagger.internal.MemoizedSentinel);
		if (cached && currentInstance != newInstance) {
			throw new IllegalStateException ("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
		}
		return newInstance;
	}
}
