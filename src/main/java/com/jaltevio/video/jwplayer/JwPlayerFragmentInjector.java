/*
 * Hilt_JwPlayerFragment casts its component to this to inject a JwPlayerFragment.
 */
package com.jaltevio.video.jwplayer;

public interface JwPlayerFragmentInjector {
  void inject(JwPlayerFragment fragment);
}
