/*
 * Injection entry point that fills a SingleTopicFragment's injected members.
 */
package com.jaltevio.topic.ui.single;

public interface SingleTopicFragmentInjector {
  void inject(SingleTopicFragment actualInstance);
}
