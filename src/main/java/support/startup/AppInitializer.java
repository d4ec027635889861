/*
 * Runs androidx.startup Initializer classes once each and caches each result in mInitialized,
 * keyed by class. doInitialize builds the initializer through its no-argument constructor and
 * first initializes, recursively, every dependency not yet cached. Only then does it call create
 * with the application context. The initializing set holds the chain in progress, so a class met
 * again within it throws a cycle error. All of this runs under the static sLock.
 */
package support.startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppInitializer
{
	public static volatile AppInitializer sInstance;
	public static final Object sLock = new Object ();
	public final Context mContext;
	public final Set<Class<? extends Initializer<?>>> mDiscovered;
	public final Map<Class<?>, Object> mInitialized;
	
	public AppInitializer (Context context) {
		// Every initializer receives the application-level context, whatever Context was passed
		// in.
		this.mContext = context.getApplicationContext();
		this.mDiscovered = new HashSet();
		this.mInitialized = new HashMap();
	}
	
	public <T> T doInitialize (Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
		// sLock is static, so one lock covers every instance; the recursive calls below re-enter
		// it, which Java monitors allow.
		synchronized (sLock) {
			boolean tracing = androidx.tracing.Trace.isEnabled();
			
			Object result;
			try {
				if (tracing) {
					Trace.beginSection (component.getSimpleName ());
				}
				
				// Example: A depends on B and B depends on A; A is added, then B, then B's
				// dependency A is already in initializing, so this throws.
				if (initializing.contains (component)) {
					String message = String.format ("Cannot initialize %s. Cycle detected.", component.getName ());
					throw new IllegalStateException (message);
				}
				
				if (!this.mInitialized.containsKey (component)) {
					initializing.add (component);
					try {
						Initializer<?> initializer = (Initializer)component.getDeclaredConstructor ().newInstance ();
						List dependencies = initializer.dependencies ();
						if (!dependencies.isEmpty ()) {
							for (Class dependency : (List<Class>)dependencies) {
								if (!this.mInitialized.containsKey (dependency)) {
									this.doInitialize (dependency, initializing);
								}
							}
						}
						
						result = initializer.create (this.mContext);
						// The class leaves the chain and enters the cache only after create
						// succeeds.
						initializing.remove (component);
						this.mInitialized.put (component, result);
					} catch (Throwable e) {
						// Any failure, including a cycle error from a nested call, is wrapped in
						// StartupException, so nested failures arrive wrapped several times.
						throw new StartupException (e);
					}
				} else {
					// A repeat request returns the cached object without calling create again.
					result = this.mInitialized.get (component);
				}
			} finally {
				Trace.endSection ();
			}

			return (T)result;
		}
	}
}
