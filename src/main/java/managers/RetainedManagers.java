/*
 * Two entry point interfaces that re-expose Hilt's activity retained component entry points. One
 * is for building the retained component and the other for its lifecycle; neither adds members of
 * its own.
 */
package managers;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public final class RetainedManagers {
  private RetainedManagers() {}

  public interface SingletonRetainedEntryPoint
      extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {}

  public interface ServiceRetainedEntryPoint
      extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {}
}
