/*
 * Injection entry point that fills a YoutubeFragment's injected members.
 */
package com.jaltevio.video.youtube;

public interface YoutubeFragmentInjector {
  void inject(YoutubeFragment fragment);
}
