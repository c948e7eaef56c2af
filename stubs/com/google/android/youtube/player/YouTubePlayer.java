// Stand-in for the YouTube Android Player API's YouTubePlayer (Google's jar, which no registry serves): the listeners
// and the members that the video analytics SDK's YouTube wrapper calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    enum ErrorReason {
        UNKNOWN
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    int getCurrentTimeMillis();

    int getDurationMillis();
}
