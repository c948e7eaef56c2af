// Stand-in for JW Player SDK's AdCompleteEvent (SDK not available): the player that sent it.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdCompleteEvent {
    private final JWPlayer player;

    public AdCompleteEvent(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
