/*
 * Contract for anything that fills the dependencies of a HomeFeedFragment.
 */
package com.jaltevio.topic.ui.homefeed;

public interface HomeFeedFragmentInjector {
  void inject(HomeFeedFragment actualInstance);
}
