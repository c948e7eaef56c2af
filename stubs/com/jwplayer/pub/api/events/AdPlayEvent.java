// Stand-in for JW Player SDK's AdPlayEvent (SDK not available): the player that sent it.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdPlayEvent {
    private final JWPlayer player;

    public AdPlayEvent(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
