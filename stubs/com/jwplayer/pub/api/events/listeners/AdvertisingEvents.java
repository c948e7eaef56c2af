// Stand-in for JW Player SDK's advertising event listeners (SDK not available).
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdErrorEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;

public interface AdvertisingEvents {
    interface OnAdPlayListener extends EventListener {
        void onAdPlay(AdPlayEvent adPlayEvent);
    }

    interface OnAdPauseListener extends EventListener {
        void onAdPause(AdPauseEvent adPauseEvent);
    }

    interface OnAdCompleteListener extends EventListener {
        void onAdComplete(AdCompleteEvent adCompleteEvent);
    }

    interface OnAdSkippedListener extends EventListener {
        void onAdSkipped(AdSkippedEvent adSkippedEvent);
    }

    interface OnAdErrorListener extends EventListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
