/*
 * Abstract top-level component type that joins the initializer, the retained-builder entry point
 * and the generated-component marker.
 */
package app.cache;

import app.hilt.internal.activity.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements AppInitializer, ActivityRetainedComponentManager.ActivityRetainedBuilderEntryPoint, GeneratedComponent {
}
