/*
 * Adapts a YouTubePlayer for tracking by installing its own state-change and playback listeners on
 * the player, recording events on the current ZallavanMediaItem and forwarding each event to the
 * listeners the caller passed in. Each loaded video gets a new item whose type depends on the
 * player's duration, and each such item is kept in a list so saveCurrentState and close can act on
 * all of them. The player reference is fixed, while close drops the caller's listeners.
 */
package zallavan.analytics;

import com.google.android.youtube.player.YouTubePlayer;

import java.util.ArrayList;
import java.util.List;

public class ZallavanYouTubeWrapper implements IZallavanMediaPlayer {
    /**
     * Holds every item created by setNewMediaItem, in load order.
     */
    private final List<ZallavanMediaItem> mediaItems;
    /**
     * Receives the playback events; it starts as an item with empty settings until the first video
     * loads, and it is null after close, which turns tracking off.
     */
    private ZallavanMediaItem currentMediaItem;
    private final YouTubePlayer youtubePlayer;
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener;
    private YouTubePlayer.PlaybackEventListener playbackEventListener;

    public ZallavanYouTubeWrapper(
            final YouTubePlayer youtubePlayer,
            YouTubePlayer.PlayerStateChangeListener playerStateChangeListener,
            YouTubePlayer.PlaybackEventListener playbackEventListener) {
        currentMediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());
        mediaItems = new ArrayList<>();
        this.youtubePlayer = youtubePlayer;
        this.playerStateChangeListener = playerStateChangeListener;
        this.playbackEventListener = playbackEventListener;
        // Callers hand their listeners in here because the wrapper installs its own on the player
        // and forwards every event to them.
        setListeners();
    }

    private void setListeners() {
        youtubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onAdStarted() {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onAdStarted();
                }
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason reason) {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onError(reason);
                }
            }

            @Override
            public void onLoaded(String s) {
                // The new item is created before the caller hears of the load, so tracking for the
                // new video is ready when its playback events follow.
                setNewMediaItem();
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onLoaded(s);
                }
            }

            @Override
            public void onLoading() {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onLoading();
                }
            }

            @Override
            public void onVideoEnded() {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onVideoEnded();
                }
            }

            @Override
            public void onVideoStarted() {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onVideoStarted();
                }
            }
        });

        youtubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onBuffering(boolean b) {
                if (currentMediaItem != null) {
                    // true marks the start of buffering at the current time, and false marks its
                    // end.
                    if (b) {
                        currentMediaItem.mediaStartBuffering(youtubePlayer.getCurrentTimeMillis());
                    } else {
                        currentMediaItem.mediaStopBuffering();
                    }
                }
                if (playbackEventListener != null) {
                    playbackEventListener.onBuffering(b);
                }
            }

            @Override
            public void onPaused() {
                if (currentMediaItem != null) {
                    currentMediaItem.mediaStop(youtubePlayer.getCurrentTimeMillis());
                }
                if (playbackEventListener != null) {
                    playbackEventListener.onPaused();
                }
            }

            @Override
            public void onPlaying() {
                if (currentMediaItem != null) {
                    currentMediaItem.mediaPlay(youtubePlayer.getCurrentTimeMillis());
                }
                if (playbackEventListener != null) {
                    playbackEventListener.onPlaying();
                }
            }

            @Override
            public void onSeekTo(int i) {
                if (currentMediaItem != null) {
                    // A seek ends the current segment without a position; the following onPlaying
                    // reports play at the new time.
                    currentMediaItem.mediaForceStop();
                }
                if (playbackEventListener != null) {
                    playbackEventListener.onSeekTo(i);
                }
            }

            @Override
            public void onStopped() {
                if (currentMediaItem != null) {
                    currentMediaItem.mediaStop(youtubePlayer.getCurrentTimeMillis());
                }
                if (playbackEventListener != null) {
                    playbackEventListener.onStopped();
                }
            }
        });
    }

    private void setNewMediaItem() {
        if (currentMediaItem != null) {
            // Ends the previous video's tracking before switching; its item stays in the list for
            // later save and close.
            currentMediaItem.mediaForceStop();
        }
        final ZallavanMediaSettings settings = new ZallavanMediaSettings();
        settings.setPlayerName("YouTubePlayer");
        settings.setDuration(youtubePlayer.getDurationMillis());
        // A duration of 0 is treated as a live stream: getDurationMillis returning 0 gives
        // VIDEO_LIVE, while 90000 gives VIDEO_ON_DEMAND.
        if (settings.getDuration() == 0) {
            settings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
        } else {
            settings.setType(ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND);
        }
        currentMediaItem = ZallavanMediaItem.createItem(settings);
        mediaItems.add(currentMediaItem);
    }

    @Override
    public void close() {
        // Closes every loaded item and clears the list; nulling the current item and the caller's
        // listeners leaves the player listeners installed but makes them do nothing.
        for (ZallavanMediaItem mediaItem : mediaItems) {
            mediaItem.close();
        }
        mediaItems.clear();
        currentMediaItem = null;
        playerStateChangeListener = null;
        playbackEventListener = null;
    }

    @Override
    public void saveCurrentState() {
        // Saves state for every loaded item, not just the current one.
        for (ZallavanMediaItem mediaItem : mediaItems) {
            mediaItem.saveCurrentState();
        }
    }
}
