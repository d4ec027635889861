/*
 * Lazily builds one application-wide AppComponent, guarded by double-checked locking on
 * componentLock with a volatile field. The entry point passed to the constructor must be a
 * BaseApplication.ComponentProvider. Its this$0 supplies the Context for the
 * ApplicationContextModule.
 */
package app.hilt.internal.activity;

import app.hilt.internal.module.ApplicationContextModule;
import app.hilt.internal.manager.GeneratedComponentManager;
import app.cache.AppComponent;
import app.cache.BaseApplication;
import dagger.internal.Preconditions;

public final class SingletonComponentManager implements GeneratedComponentManager<Object> {
	public volatile Object component;
	public final Object componentLock = new Object();
	public final SingletonComponentBuilderEntryPoint singletonContext;
	
	public SingletonComponentManager (SingletonComponentBuilderEntryPoint singletonContext) {
		this.singletonContext = singletonContext;
	}
	
	@Override
	public Object generatedComponent () {
		if (this.component == null) {
			synchronized (this.componentLock) {
				if (this.component == null) {
					// The cast is checked only on the first generatedComponent call, not in the
					// constructor, so a wrong type fails there with ClassCastException.
					BaseApplication.ComponentProvider provider = (BaseApplication.ComponentProvider)this.singletonContext;
					ApplicationContextModule module = new ApplicationContextModule (provider.this$0);
					Preconditions.checkBuilderRequirement (module, ApplicationContextModule.class);
					// Assigned last, after the module passes its check, so other threads never see
					// a half-built component.
					this.component = new AppComponent (module, null);
				}
			}
		}
		
		return this.component;
	}
}
