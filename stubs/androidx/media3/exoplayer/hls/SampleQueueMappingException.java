// Stand-in for Media3's HLS module (media3-exoplayer-hls, not served at the pinned 1.4.1): its sample queue error.
package androidx.media3.exoplayer.hls;

import java.io.IOException;

public final class SampleQueueMappingException extends IOException {
    public SampleQueueMappingException(String mimeType) {
        super("Unable to bind a sample queue to TrackGroup with MIME type " + mimeType + ".");
    }
}
