/*
 * Provides a flag check whose isEnabled always returns true, consulting nothing.
 */
package com.jaltevio.puzzles.ui;

public final class PuzzleFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
