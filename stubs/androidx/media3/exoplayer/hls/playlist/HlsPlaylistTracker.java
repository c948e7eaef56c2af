// Stand-in for Media3's HLS module (media3-exoplayer-hls, not served at the pinned 1.4.1): the playlist tracker's errors.
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import java.io.IOException;

public interface HlsPlaylistTracker {
    final class PlaylistResetException extends IOException {
        public final Uri url;

        public PlaylistResetException(Uri url) {
            this.url = url;
        }
    }

    final class PlaylistStuckException extends IOException {
        public final Uri url;

        public PlaylistStuckException(Uri url) {
            this.url = url;
        }
    }
}
