/*
 * Keeps a list of AdBreak objects that is emptied each time a new playlist item arrives. The
 * constructor registers for the ON_DESTROY lifecycle event and the PLAYLIST_ITEM view event, and
 * onDestroy removes the playlist listener.
 */
package ads;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.media.ads.AdBreak;

import events.PlaylistItemEvent;

import listeners.PlaylistItemListener;

import java.util.ArrayList;
import java.util.List;

import dispatch.ViewEvent;

import eventtypes.PlaylistEvent;

import lifecycle.LifecycleEvent;
import lifecycle.OnDestroyObserver;

public final class AdBreakTracker implements OnDestroyObserver, PlaylistItemListener {
    /**
     * Starts empty and is only ever cleared here.
     */
    private List<AdBreak> adBreaks = new ArrayList<>();
    private ViewEvent playlistEvents;

    public AdBreakTracker(LifecycleEventDispatcher dispatcher, ViewEvent playlistEvents) {
        this.playlistEvents = playlistEvents;
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Registering in the constructor means a tracker hears playlist items as soon as it is
        // built.
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        this.adBreaks.clear();
    }

    @Override
    public final void onDestroy() {
        // Only the playlist listener is removed here; the lifecycle observer added in the
        // constructor stays registered with the dispatcher.
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }
}
