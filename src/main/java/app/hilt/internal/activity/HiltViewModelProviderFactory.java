package app.hilt.internal.activity;

import android.content.Context;

import app.cache.AppComponent;
import s.r.a0_2;
import s.r.z_2;

public class HiltViewModelProviderFactory implements a0_2.b
{
	public final Context context;
	
	public HiltViewModelProviderFactory (ActivityRetainedComponentManager manager, Context context) {
		this.context = context;
	}
	
	/**
	 * Every call builds a new retained component and wraps it in ActivityRetainedViewModel,
	 * whatever class is requested.
	 */
	@Override
	public <T extends z_2> T a (Class<T> modelClass) {
		AppComponent.RetainedComponentBuilder builder = (AppComponent.RetainedComponentBuilder)c.b.a.e.b.T (this.context, ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint.class).retainedComponentBuilder ();
		AppComponent.RetainedComponent component = builder.this$0.new RetainedComponent (null);
		return (T)(new ActivityRetainedComponentManager.ActivityRetainedViewModel (component));
	}
}
