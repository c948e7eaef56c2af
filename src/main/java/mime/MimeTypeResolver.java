package mime;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

public final class MimeTypeResolver {
    private MimeTypeResolver() {
    }

    /** The adaptive stream's MIME type that the URI names, or null for a progressive file. */
    public static String resolveMimeType(Uri uri) {
        switch (Util.inferContentType(uri)) {
            case C.CONTENT_TYPE_DASH:
                return MimeTypes.APPLICATION_MPD;
            case C.CONTENT_TYPE_HLS:
                return MimeTypes.APPLICATION_M3U8;
            case C.CONTENT_TYPE_SS:
                return MimeTypes.APPLICATION_SS;
            default:
                return null;
        }
    }
}
