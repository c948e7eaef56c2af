// Stand-in for JW Player SDK's ExternalMetadataEvent (SDK not available): a metadata cue the playback reached.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;

public class ExternalMetadataEvent {
    private final JWPlayer player;
    private final ExternalMetadata metadata;

    public ExternalMetadataEvent(JWPlayer player, ExternalMetadata metadata) {
        this.player = player;
        this.metadata = metadata;
    }

    public JWPlayer getPlayer() {
        return player;
    }

    public ExternalMetadata getMetadata() {
        return metadata;
    }
}
