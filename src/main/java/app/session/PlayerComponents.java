/*
 * Holds five collaborators for playback, handed to one constructor. downloadStateListener,
 * eventSink and renderer are public final fields that other code reads directly. tracker and
 * config are private, and nothing in this class reads them.
 */
package app.session;

import com.jwplayer.api.b.a.t_2;

import playback.PlaybackComponent;

import downloads.DownloadStateListener;

import app.player2.PlayerDependencies;

import tracking.EventTracker;

import app.download.DownloadNotifier;

public final class PlayerComponents implements PlaybackComponent {
    private final PlayerDependencies tracker;
    public final DownloadStateListener downloadStateListener;
    public final EventTracker eventSink;
    private final t_2 config;
    public final DownloadNotifier renderer;

    /**
     * Stores each argument as given, with no null checks. A null passed here surfaces only when a
     * reader dereferences the field.
     */
    public PlayerComponents(
        PlayerDependencies tracker,
        DownloadStateListener downloadStateListener,
        EventTracker eventSink,
        t_2 config,
        DownloadNotifier renderer
    ) {
        this.tracker = tracker;
        this.downloadStateListener = downloadStateListener;
        this.eventSink = eventSink;
        this.config = config;
        this.renderer = renderer;
    }
}
