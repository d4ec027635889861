/*
 * Memberless interface; retainedComponentBuilder returns it and HiltViewModelProviderFactory casts
 * it.
 */
package app.hilt.internal.component;

public interface ViewModelComponent
{
	
}
