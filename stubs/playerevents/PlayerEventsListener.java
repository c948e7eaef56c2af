// Stand-in for the Zallavan (Dotmetrics) JW Player adapter's listener (SDK part not available): the player events the app hears.
package playerevents;

import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public interface PlayerEventsListener extends
        VideoPlayerEvents.OnReadyListener,
        VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnErrorListener,
        VideoPlayerEvents.OnExternalMetadataListener {
}
