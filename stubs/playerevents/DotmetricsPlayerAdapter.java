// Stand-in for the Zallavan (Dotmetrics) JW Player adapter (SDK part not available): passes the player's events to the app's listener and times playback for Zallavan.
package playerevents;

import android.os.SystemClock;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.ExternalMetadataEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import zallavan.analytics.IZallavanMediaPlayer;
import zallavan.analytics.ZallavanMediaItem;
import zallavan.analytics.ZallavanMediaSettings;

public class DotmetricsPlayerAdapter implements IZallavanMediaPlayer, PlayerEventsListener {
    private static final EventType[] TYPES = {
            EventType.READY, EventType.PLAY, EventType.PAUSE, EventType.COMPLETE, EventType.ERROR, EventType.EXTERNAL_METADATA
    };

    private final JWPlayer player;
    private PlayerEventsListener listener;
    private final List<ZallavanMediaItem> mediaItems = new ArrayList<>();
    private ZallavanMediaItem currentItem;

    public DotmetricsPlayerAdapter(JWPlayer player, PlayerEventsListener listener) {
        this.player = player;
        this.listener = listener;
        for (EventType type : TYPES) {
            player.addListener(type, this);
        }
    }

    private long positionMillis() {
        return (long) (player.getPosition() * 1000);
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {
        PlaylistItem item = player.getPlaylistItem();
        ZallavanMediaSettings settings = new ZallavanMediaSettings();
        settings.setPlayerName("JWPlayer");
        settings.setDuration(item == null ? 0 : item.getDuration() * 1000L);
        settings.setType(settings.getDuration() == 0
                ? ZallavanMediaSettings.MediaType.VIDEO_LIVE : ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND);
        currentItem = ZallavanMediaItem.createItem(settings);
        mediaItems.add(currentItem);
        if (listener != null) listener.onReady(readyEvent);
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        if (currentItem != null) currentItem.mediaPlay(positionMillis());
        if (listener != null) listener.onPlay(playEvent);
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        if (currentItem != null) currentItem.mediaStop(positionMillis());
        if (listener != null) listener.onPause(pauseEvent);
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        if (currentItem != null) currentItem.mediaStop(positionMillis());
        if (listener != null) listener.onComplete(completeEvent);
    }

    @Override
    public void onError(ErrorEvent errorEvent) {
        if (currentItem != null) currentItem.mediaForceStop();
        if (listener != null) listener.onError(errorEvent);
    }

    @Override
    public void onExternalMetadata(ExternalMetadataEvent externalMetadataEvent) {
        if (listener != null) listener.onExternalMetadata(externalMetadataEvent);
    }

    @Override
    public void close() {
        for (EventType type : TYPES) {
            player.removeListener(type, this);
        }
        for (ZallavanMediaItem item : mediaItems) {
            item.close();
        }
        mediaItems.clear();
        currentItem = null;
        listener = null;
    }

    @Override
    public void saveCurrentState() {
        for (ZallavanMediaItem item : mediaItems) {
            item.saveCurrentState();
        }
    }
}
