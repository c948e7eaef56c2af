// Stand-in for JW Player SDK's MediaSource (one source of a playlist item), under the member names the app calls.
package com.jwplayer.pub.api.media.playlists;

public final class MediaSource {
    private final String file;

    public MediaSource(String file) {
        this.file = file;
    }

    public String c() {
        return file;
    }
}
