/*
 * Provides a flag check whose isEnabled always returns true, consulting nothing.
 */
package com.jaltevio.podcast.ui;

public final class PodcastsFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
