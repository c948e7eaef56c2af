// Stand-in for JW Player SDK's AdSkippedEvent (SDK not available): the player that sent it.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdSkippedEvent {
    private final JWPlayer player;

    public AdSkippedEvent(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
