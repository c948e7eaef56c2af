// Stand-in for JW Player SDK's ReadyEvent (SDK not available): the player that sent it.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ReadyEvent {
    private final JWPlayer player;

    public ReadyEvent(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
