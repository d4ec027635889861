/*
 * Memberless interface; ActivityComponentManager receives its builder as this type.
 */
package app.hilt.internal.component;

public interface ActivityComponent
{
	
}
