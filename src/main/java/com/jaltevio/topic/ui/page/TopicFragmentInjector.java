/*
 * Contract for anything that fills the dependencies of a TopicFragment.
 */
package com.jaltevio.topic.ui.page;

public interface TopicFragmentInjector {
  void inject(TopicFragment actualInstance);
}
