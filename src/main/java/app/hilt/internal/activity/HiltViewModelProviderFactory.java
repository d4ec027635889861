/*
 * Creates the ActivityRetainedViewModel that holds a new retained component.
 */
package app.hilt.internal.activity;

import android.content.Context;

import app.cache.AppComponent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.EntryPoints;

public class HiltViewModelProviderFactory implements ViewModelProvider.Factory
{
	public final Context context;
	
	public HiltViewModelProviderFactory (ActivityRetainedComponentManager manager, Context context) {
		this.context = context;
	}
	
	@Override
	public <T extends ViewModel> T create (Class<T> modelClass) {
		// The builder entry point is resolved from the stored application context and cast to
		// AppComponent.ServiceInjector.
		AppComponent.ServiceInjector builder = (AppComponent.ServiceInjector)EntryPoints.get (this.context, ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint.class).retainedComponentBuilder ();
		AppComponent.ActivityComponent component = builder.this$0.new ActivityComponent (null);
		// modelClass is not consulted; the returned object is always an ActivityRetainedViewModel.
		return (T)(new ActivityRetainedComponentManager.ActivityRetainedViewModel (component));
	}
}
