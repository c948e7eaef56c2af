/*
 * Holds one entry point that only inherits Hilt's fragment component builder entry point.
 */
package managers;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ActivityManagers {
  private ActivityManagers() {}

  public interface ActivityManagerEntryPoint extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {}
}
