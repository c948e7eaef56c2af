// Stand-in for JW Player SDK's PauseEvent (SDK not available): the player that sent it.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PauseEvent {
    private final JWPlayer player;

    public PauseEvent(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
