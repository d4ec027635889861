/*
 * Chooses, for each ViewModel class, between a Hilt-backed saved-state factory and a delegate
 * factory. create checks whether the class name is in hiltViewModelKeys. If so, the anonymous
 * AbstractSavedStateViewModelFactory receives a SavedStateHandle, stores it in the component's
 * ViewBindings and builds a ViewModelFactory from it. It then looks up the provider for the class
 * name in that factory's entry point map. Every other class goes to delegateFactory unchanged.
 */
package app.hilt.internal.viewmodel;

import android.os.Bundle;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.hilt.internal.component.SingletonComponent;
import app.cache.AppComponent;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;
import dagger.hilt.EntryPoints;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory
{
	public final Set<String> hiltViewModelKeys;
	public final ViewModelProvider.Factory delegateFactory;
	public final AbstractSavedStateViewModelFactory scopedFactory;
	
	public HiltViewModelFactory (SavedStateRegistryOwner owner, Bundle defaultArgs, Set<String> keys, ViewModelProvider.Factory delegate, final SingletonComponent component) {
		this.hiltViewModelKeys = keys;
		this.delegateFactory = delegate;
		this.scopedFactory = new AbstractSavedStateViewModelFactory (owner, defaultArgs) {
			@Override
			public <T extends ViewModel> T create (String key, Class<T> modelClass, SavedStateHandle handle) {
				// The same component object is cast on every call, so its owner field is shared by
				// all creations.
				AppComponent.ActivityComponent.ViewBindings builder = (AppComponent.ActivityComponent.ViewBindings)component;
				Objects.requireNonNull (handle);
				// Each create overwrites the handle left by the previous one, so the
				// ViewModelFactory below must be built from builder.owner right away.
				builder.owner = handle;
				Preconditions.checkBuilderRequirement (handle, SavedStateHandle.class);
				Map<String, Provider<ViewModel>> providers = EntryPoints.get (builder.this$1.new ViewModelFactory (builder.owner), ViewModelsEntryPoint.class).getViewModelProviders ();
				// The map is keyed by Class.getName, the same string form that hiltViewModelKeys
				// is checked against.
				Provider<ViewModel> provider = providers.get (modelClass.getName ());
				// A class listed in hiltViewModelKeys but missing from the provider map ends up
				// here.
				if (provider == null) {
					throw new IllegalStateException (new StringBuilder ("Expected the @HiltViewModel-annotated class '").append (modelClass.getName ()).append ("' to be available in the multi-binding of @HiltViewModelMap but none was found.").toString ());
				} else {
					return (T)provider.get ();
				}
			}
		};
	}
	
	@Override
	public <T extends ViewModel> T create (Class<T> modelClass) {
		// For example, with keys {"a.B"}, a request for class a.B goes to scopedFactory and any
		// other class goes to delegateFactory.
		return (T)(this.hiltViewModelKeys.contains (modelClass.getName ()) ? this.scopedFactory.create (modelClass) : this.delegateFactory.create (modelClass));
	}
	
	public interface ViewModelsEntryPoint
	{
		public abstract Map<String, Provider<ViewModel>> getViewModelProviders ();
	}
}
