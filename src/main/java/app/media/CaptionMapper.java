/*
 * Converts between Media3 track formats and Caption objects. toSubtitleConfiguration gives each
 * sideloaded caption an id from toSideloadedId, which is the "SIDELOADED" prefix plus the output
 * of parser.f. toCaption looks for that prefix on a Format id and parses the rest back with
 * parser.d, so the two methods must stay in step. Any other format becomes a caption built from
 * its label, language and selection flags.
 */
package app.media;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;

import com.jwplayer.api.b.a.h_2;
import com.jwplayer.pub.api.media.captions.Caption;

import utils.LocaleUtils;

import java.util.Locale;

import tracks.TrackKind;

import org.json.JSONException;

public final class CaptionMapper {
    private static final h_2 parser = new h_2();

    public static Caption toCaption(Format format, String deviceLanguage) {
        if (format == null || format.sampleMimeType == null) {
            return null; // Cannot determine caption details
        }
        if (format != null && format.id != null && format.id.startsWith("SIDELOADED")) {
            // Drops the 10-character "SIDELOADED" prefix, so "SIDELOADED{…}" leaves "{…}" for
            // parser.d. A JSONException is printed and the method then returns null.
            String jsonString = format.id.substring(10);
            try {
                Caption caption = parser.d(jsonString);
                // When i() is null, the caption is copied through b_2 and given k(deviceLanguage).
                // k is the same builder call that receives the label in the plain path below.
                if (caption.i() == null) {
                    caption = new Caption.b_2(caption).k(deviceLanguage).c();
                }
                return caption;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        String label = format.label;
        String language = LocaleUtils.resolveLanguage(format.language, deviceLanguage);
        // This is the English display name of the default locale, for example "English" for en_US.
        // Only tracks flagged autoselect compare it with the resolved language.
        String systemLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
        if (format.label == null) {
            label = language;
        }
        if (format.id != null && format.id.contains(":")) {
            // Prefer the part after the colon when it contains the label
            String id = format.id.split(":")[1];
            // Only the segment between the first and the second colon is checked. For example, id
            // "3:English CC" with label "English" gives the label "English CC".
            if (id.contains(label)) {
                label = id;
            }
        }
        boolean setAsDefault;
        int selectionFlags = format.selectionFlags;
        // AUTOSELECT is tested first, so a format carrying both flags becomes default only when
        // its language matches the system language. DEFAULT on its own always makes the track
        // default.
        if ((selectionFlags & C.SELECTION_FLAG_AUTOSELECT) != 0) {
            setAsDefault = systemLanguage.equals(language);
        } else if ((selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0) {
            setAsDefault = true;
        } else {
            setAsDefault = false;
        }
        return new Caption.b_2()
                .h(setAsDefault)
                .j(TrackKind.CAPTIONS)
                .g(format.id)
                .k(label)
                .c();
    }

    public static Caption toSideloadedCaption(Caption track) {
        String file = track.f();
        return (!file.startsWith("/") && !file.contains("//"))
                ? new Caption.b_2(track).g("asset:///".concat(file)).c()
                : track;
    }

    public static boolean isCaptionTrack(Format format) {
        return format != null && format.sampleMimeType != null
                && (format.sampleMimeType.equals(MimeTypes.APPLICATION_CEA608)
                    || format.sampleMimeType.equals(MimeTypes.APPLICATION_CEA708));
    }

    /**
     * Creates and returns a {@link MediaItem.SubtitleConfiguration} for the given
     * {@link Caption} object.
     *
     * @param caption The {@link Caption} object containing the subtitle details.
     * @return A {@link MediaItem.SubtitleConfiguration} with the subtitle file's URI, an id,
     *         the MIME type guessed from the file name, the label and the selection flags
     *         (default or autoselect).
     */
    public static MediaItem.SubtitleConfiguration toSubtitleConfiguration(Caption caption) {
        MediaItem.SubtitleConfiguration.Builder builder =
                new MediaItem.SubtitleConfiguration.Builder(Uri.parse(caption.f()))
                        .setId(toSideloadedId(caption));
        // Picks the MIME type from the first matching extension substring, checked in the order
        // vtt, then srt or txt, then xml or dfxp. For example, "en.srt" gives SubRip, and no match
        // leaves the type empty.
        String mimeType = "";
        String url = caption.f();
        if (url != null && !url.isEmpty()) {
            if (url.contains(".vtt")) {
                mimeType = MimeTypes.TEXT_VTT;
            } else if (url.contains(".srt") || url.contains(".txt")) {
                mimeType = MimeTypes.APPLICATION_SUBRIP;
            } else if (url.contains(".xml") || url.contains(".dfxp")) {
                mimeType = MimeTypes.APPLICATION_TTML;
            }
        }
        return builder
                .setMimeType(mimeType)
                .setSelectionFlags(caption.j()
                        ? C.SELECTION_FLAG_DEFAULT
                        : C.SELECTION_FLAG_AUTOSELECT
                )
                .setLabel(caption.i())
                .setLanguage(null)
                .build();
    }

    public static String toSideloadedId(Caption caption) {
        return "SIDELOADED" + parser.f(caption);
    }
}
