/*
 * Holds a Hilt entry point for the fragment getContext fix flag; the class cannot be instantiated.
 */
package startup;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class ContextInjectedCheck {
  private ContextInjectedCheck() {}

  public interface SingletonEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {}
}
