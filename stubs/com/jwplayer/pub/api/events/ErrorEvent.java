// Stand-in for JW Player SDK's ErrorEvent (SDK not available): the player's error code and message.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ErrorEvent {
    private final JWPlayer player;
    private final int errorCode;
    private final String message;

    public ErrorEvent(JWPlayer player, int errorCode, String message) {
        this.player = player;
        this.errorCode = errorCode;
        this.message = message;
    }

    public JWPlayer getPlayer() {
        return player;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
