// Stand-in for JW Player SDK's listener marker (SDK not available).
package com.jwplayer.pub.api.events.listeners;

public interface EventListener {
}
