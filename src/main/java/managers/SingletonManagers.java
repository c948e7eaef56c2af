/*
 * Holds one entry point that only inherits Hilt's service component builder entry point.
 */
package managers;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public final class SingletonManagers {
  private SingletonManagers() {}

  public interface SingletonManagerEntryPoint extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {}
}
