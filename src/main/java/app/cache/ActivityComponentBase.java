/*
 * Abstract base that only joins four interfaces: a retained scope marker, two entry points from
 * the activity and retained component managers, and a generated-component marker.
 */
package app.cache;

import app.hilt.internal.activity.ActivityComponentManager;
import app.hilt.internal.activity.ActivityRetainedComponentManager;
import app.hilt.internal.scope.ActivityRetainedScope;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements ActivityRetainedScope, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponentManager.ClearableEntryPoint, GeneratedComponent {
}
