/*
 * Non-instantiable holder of two Hilt entry-point interfaces for activity and fragment ViewModel
 * factories, each adding nothing to its parent.
 */
package entrypoints;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FactoryEntryPoints {
  private FactoryEntryPoints() {}

  public interface ActivityFactoryEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {}

  public interface FragmentFactoryEntryPoint extends DefaultViewModelFactories.FragmentEntryPoint {}
}
