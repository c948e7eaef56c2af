/*
 * Holds one entry point that only inherits Hilt's activity component builder entry point.
 */
package managers;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class ServiceManagers {
  private ServiceManagers() {}

  public interface ServiceManagerEntryPoint extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {}
}
