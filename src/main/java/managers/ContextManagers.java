/*
 * Two entry points that inherit Hilt's builder entry points, one for view components and one for
 * views inside fragments.
 */
package managers;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class ContextManagers {
  private ContextManagers() {}

  public interface ActivityContextEntryPoint extends ViewComponentManager.ViewComponentBuilderEntryPoint {}

  public interface FragmentContextEntryPoint extends ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {}
}
