/*
 * Non-instantiable holder of one Hilt entry-point interface that adds nothing to the ViewModel
 * factories entry point.
 */
package entrypoints;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public final class ScopedEntryPoints {
  private ScopedEntryPoints() {}

  public interface ZoneFactoryEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {}
}
