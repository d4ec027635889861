package app.hilt.internal.viewmodel;

import android.os.Bundle;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.hilt.internal.component.SingletonComponent;
import app.cache.AppComponent;
import s.r.a0_2;
import s.r.x_2;
import s.r.z_2;

/**
 * Routes creation by class name. Names in the key set go through the saved-state aware scoped
 * factory, and every other class goes to the delegate.
 */
public final class HiltViewModelFactory implements a0_2.b
{
	public final Set<String> hiltViewModelKeys;
	public final a0_2.b delegateFactory;
	public final s.r.a scopedFactory;
	
	public HiltViewModelFactory (s.x.c_2 owner, Bundle defaultArgs, Set<String> keys, a0_2.b delegate, final SingletonComponent component) {
		this.hiltViewModelKeys = keys;
		this.delegateFactory = delegate;
		this.scopedFactory = new s.r.a (owner, defaultArgs) {
			@Override
			public <T extends z_2> T d (String key, Class<T> modelClass, x_2 handle) {
				AppComponent.RetainedComponent.ViewModelBuilder builder = (AppComponent.RetainedComponent.ViewModelBuilder)component;
				Objects.requireNonNull (handle);
				builder.savedStateHandle = handle;
				c.b.a.e.b.r (handle, x_2.class);
				// Builds a new view model component around each handle, so every instance gets its
				// own saved state.
				Map<String, y.a.a<z_2>> providers = c.b.a.e.b.T (builder.this$1.new ViewModelComponentImpl (builder.savedStateHandle), ViewModelsEntryPoint.class).getViewModelProviders ();
				y.a.a<z_2> provider = providers.get (modelClass.getName ());
				// A class listed in the key set but missing from the provider map is an error. The
				// delegate is not used as a fallback.
				if (provider == null) {
					throw new IllegalStateException (c.h.a.a.a.v ("Expected the @HiltViewModel-annotated class '").append (modelClass.getName ()).append ("' to be available in the multi-binding of @HiltViewModelMap but none was found.").toString ());
				} else {
					return (T)provider.get ();
				}
			}
		};
	}
	
	@Override
	public <T extends z_2> T a (Class<T> modelClass) {
		return (T)(this.hiltViewModelKeys.contains (modelClass.getName ()) ? this.scopedFactory.a (modelClass) : this.delegateFactory.a (modelClass));
	}
	
	public interface ViewModelsEntryPoint
	{
		public abstract Map<String, y.a.a<z_2>> getViewModelProviders ();
	}
}
