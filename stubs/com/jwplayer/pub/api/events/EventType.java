// Stand-in for JW Player SDK's event types (com.jwplayer.pub.api.events.EventType; SDK not available).
package com.jwplayer.pub.api.events;

/**
 * Lists only some of the SDK's event types. TIME and many others are absent.
 */
public enum EventType {
    READY, PLAY, PAUSE, COMPLETE, ERROR, EXTERNAL_METADATA, AD_PLAY, AD_PAUSE, AD_COMPLETE, AD_SKIPPED, AD_ERROR
}
