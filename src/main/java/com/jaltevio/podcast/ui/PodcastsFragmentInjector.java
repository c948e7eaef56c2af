/*
 * Declares one method that injects dependencies into a given PodcastsFragment.
 */
package com.jaltevio.podcast.ui;

public interface PodcastsFragmentInjector {

  void inject(PodcastsFragment fragment);
}
