/*
 * A single-method contract that receives a MediaPlaybackService instance.
 */
package com.jaltevio.media.mediasession;

public interface MediaPlaybackServiceInjector {
    void injectMediaPlaybackService(MediaPlaybackService mediaPlaybackService);
}
