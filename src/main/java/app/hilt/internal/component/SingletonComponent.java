/*
 * Memberless interface; HiltViewModelFactory casts its instance to
 * AppComponent.ActivityComponent.ViewBindings.
 */
package app.hilt.internal.component;

public interface SingletonComponent
{
	
}
