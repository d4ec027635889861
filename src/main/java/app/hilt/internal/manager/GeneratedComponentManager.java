package app.hilt.internal.manager;

/**
 * The implementations shown cache the component, so repeated calls return one instance.
 */
public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
	/**
	 * Return the component (generating it if necessary).
	 */
	T generatedComponent ();
}
