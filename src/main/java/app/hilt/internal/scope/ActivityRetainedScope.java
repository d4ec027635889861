/*
 * Memberless interface typing the retained component held by ActivityRetainedViewModel.
 */
package app.hilt.internal.scope;

public interface ActivityRetainedScope
{
	
}
