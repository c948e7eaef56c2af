// Stand-in for JW Player SDK's FriendlyAdObstructions (views over the player that ad viewability ignores).
package com.jwplayer.pub.api;

import app.ui.AdObstruction;

import java.util.List;

public interface FriendlyAdObstructions {
    List<AdObstruction> a();
}
