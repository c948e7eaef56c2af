/*
 * Translates an exception raised during playback into a PlaybackError that holds a numeric code
 * and a user-facing message category. A static table, built once when the class loads, ties each
 * known exception class to a PlaybackErrorType. fromException first peels off ExoPlaybackException
 * layers and looks up the exact class of what remains. A switch over the resulting type then picks
 * the code and the category. A null input, or a class with no table entry, falls back to code
 * 270100 with technicalError.
 */
package app.media.errors;

import android.media.MediaCodec;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.ParserException;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.decoder.DecoderException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import errormessage.ErrorMessageType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;

/**
 * Maps an {@link Exception} from the player to a {@link PlaybackError}.
 * The exception class is looked up in the errorCodeMap; exceptions not found there
 * get the default error.
 */
public final class PlaybackErrorMapper {
  /**
   * Keys are exact runtime classes, because lookup uses getClass() rather than instanceof. A
   * subclass with no entry of its own is therefore not matched through its parent and gets the
   * default error. For example, a FileNotFoundException does not reach the IOException entry. The
   * static block below fills this map, and this class only reads it afterwards.
   */
  private static Map<Class<? extends Throwable>, PlaybackErrorType> errorCodeMap = new HashMap<>();

  static {
    // Both HTTP exception classes have their own key. An InvalidResponseCodeException therefore
    // reaches the case that folds in the status code, not the generic HTTP case.
    errorCodeMap.put(HttpDataSource.InvalidResponseCodeException.class,
        PlaybackErrorType.HttpInvalidResponseCodeException);
    errorCodeMap.put(HttpDataSource.HttpDataSourceException.class,
        PlaybackErrorType.HttpDataSourceException);
    errorCodeMap.put(HttpDataSource.CleartextNotPermittedException.class,
        PlaybackErrorType.ClearTextNotPermitted);
    errorCodeMap.put(HttpDataSource.InvalidContentTypeException.class,
        PlaybackErrorType.InvalidContentTypeException);
    errorCodeMap.put(AssetDataSource.AssetDataSourceException.class,
        PlaybackErrorType.AssetDataSourceException);
    errorCodeMap.put(ContentDataSource.ContentDataSourceException.class,
        PlaybackErrorType.ContentDataSourceException);
    errorCodeMap.put(FileDataSource.FileDataSourceException.class,
        PlaybackErrorType.FileDataSourceException);
    errorCodeMap.put(RawResourceDataSource.RawResourceDataSourceException.class,
        PlaybackErrorType.RawResourceDataSourceException);
    errorCodeMap.put(MediaCodecRenderer.DecoderInitializationException.class,
        PlaybackErrorType.DecoderInitializationException);
    errorCodeMap.put(MediaCodecUtil.DecoderQueryException.class,
        PlaybackErrorType.DecoderQueryException);
    errorCodeMap.put(MediaCodec.CryptoException.class,
        PlaybackErrorType.DrmCryptoException);
    errorCodeMap.put(DefaultDrmSessionManager.MissingSchemeDataException.class,
        PlaybackErrorType.DrmMissingSchemeDataException);
    errorCodeMap.put(DrmSession.DrmSessionException.class,
        PlaybackErrorType.DrmSessionException);
    errorCodeMap.put(KeysExpiredException.class,
        PlaybackErrorType.DrmKeysExpiredException);
    errorCodeMap.put(UnsupportedDrmException.class,
        PlaybackErrorType.UnsupportedDrmException);
    // The entry is stored under the plain DecoderException class and typed as the audio decoder
    // error. Any exception of exactly this class reports 274100, whatever decoder raised it.
    errorCodeMap.put(DecoderException.class,
        PlaybackErrorType.AudioDecoderException);
    errorCodeMap.put(AudioProcessor.UnhandledAudioFormatException.class,
        PlaybackErrorType.AudioProcessorUnhandledFormatException);
    errorCodeMap.put(AudioSink.ConfigurationException.class,
        PlaybackErrorType.AudioSinkConfigurationException);
    errorCodeMap.put(AudioSink.InitializationException.class,
        PlaybackErrorType.AudioSinkInitializationException);
    errorCodeMap.put(AudioSink.WriteException.class,
        PlaybackErrorType.AudioSinkWriteException);
    errorCodeMap.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class,
        PlaybackErrorType.InvalidAudioTrackTimestampException);
    errorCodeMap.put(SubtitleDecoderException.class,
        PlaybackErrorType.SubtitleDecoderException);
    errorCodeMap.put(SampleQueueMappingException.class,
        PlaybackErrorType.HlsSampleQueueMappingException);
    errorCodeMap.put(HlsPlaylistTracker.PlaylistResetException.class,
        PlaybackErrorType.HlsPlaylistResetException);
    errorCodeMap.put(HlsPlaylistTracker.PlaylistStuckException.class,
        PlaybackErrorType.HlsPlaylistStuckException);
    errorCodeMap.put(SsManifestParser.MissingFieldException.class,
        PlaybackErrorType.SsMissingFieldException);
    errorCodeMap.put(DashManifestStaleException.class,
        PlaybackErrorType.DashManifestStaleException);
    errorCodeMap.put(BehindLiveWindowException.class,
        PlaybackErrorType.BehindLiveWindowException);
    errorCodeMap.put(UnrecognizedInputFormatException.class,
        PlaybackErrorType.UnrecognizedInputFormatException);
    errorCodeMap.put(IllegalSeekPositionException.class,
        PlaybackErrorType.IllegalSeekPositionException);
    errorCodeMap.put(ParserException.class,
        PlaybackErrorType.ParserException);
    // These JDK classes act as broad fallbacks, but only an exact match counts. An
    // IllegalStateException or an IOException subclass without a key still gets the default.
    errorCodeMap.put(IllegalArgumentException.class,
        PlaybackErrorType.IllegalArgumentException);
    errorCodeMap.put(IOException.class,
        PlaybackErrorType.IOException);
    // This entry is reached only when the unwrap loop stops on an ExoPlaybackException that has no
    // cause. It produces the same code and category as the default.
    errorCodeMap.put(ExoPlaybackException.class,
        PlaybackErrorType.ExoPlaybackException);
  }


  /**
   * Never returns null. Every path starts from the default error and replaces it only when the
   * unwrapped class has a map entry with a matching switch case.
   */
  public static PlaybackError fromException(Exception exception) {
    // default error code
    PlaybackError error = new PlaybackError(270100, ErrorMessageType.technicalError);


    // if we have no exception return the default one
    if (exception == null) {
      return error;
    }
    // Walks from the exception that was passed in toward the cause chosen for lookup.
    Throwable exceptionCause = exception;

    // Unwrap ExoPlaybackException wrappers down to their cause
    while (exceptionCause.getCause() != null) {
      // Only ExoPlaybackException layers are peeled, and only while a cause exists. The loop stops
      // at the first other type, even if that type has its own cause. For example,
      // ExoPlaybackException wrapping IOException wrapping another exception is mapped as
      // IOException, code 270001.
      if (exceptionCause instanceof ExoPlaybackException) {
        exceptionCause = exceptionCause.getCause();
      } else {
        break;
      }
    }

    // The map holds no null key, so a null result means the class is not listed.
    PlaybackErrorType id = errorCodeMap.get(exceptionCause.getClass());
    if (id == null) {
      // unmapped exception type, keep the default error
      return error;
    }


    // Every PlaybackErrorType constant has a case and there is no default branch. A constant added
    // to the enum and the map without a case here would keep the default 270100.
    switch (id) {
      case HttpDataSourceException:
        error = new PlaybackError(271000, ErrorMessageType.technicalError);
        break;
      case HttpInvalidResponseCodeException:
        // The HTTP status is added to the base. A 404 response gives 271000 + 404 = 271404, and a
        // 503 gives 271503.
        int errorCode =  271000 + ((HttpDataSource.InvalidResponseCodeException) exceptionCause).responseCode;
        error = new PlaybackError(errorCode, ErrorMessageType.technicalError);
        break;
      case ClearTextNotPermitted:
        error = new PlaybackError(271010, ErrorMessageType.technicalError);
        break;
      case InvalidContentTypeException:
        error = new PlaybackError(271020, ErrorMessageType.technicalError);
        break;
      case AssetDataSourceException:
        error = new PlaybackError(271710, ErrorMessageType.technicalError);
        break;
      case ContentDataSourceException:
        error = new PlaybackError(271720, ErrorMessageType.technicalError);
        break;
      case FileDataSourceException:
        error = new PlaybackError(271730, ErrorMessageType.technicalError);
        break;
      case RawResourceDataSourceException:
        error = new PlaybackError(271740, ErrorMessageType.technicalError);
        break;
      case DecoderInitializationException:
        // A missing codecInfo is reported to the user as cantPlayVideo with 272002. When codecInfo
        // is present, the failure is treated as technical and gets 272001.
        if (((MediaCodecRenderer.DecoderInitializationException) exceptionCause).codecInfo == null) {
          error = new PlaybackError(272002, ErrorMessageType.cantPlayVideo);
        } else {
          error = new PlaybackError(272001, ErrorMessageType.technicalError);
        }
        break;
      case DecoderQueryException:
        error = new PlaybackError(272003, ErrorMessageType.technicalError);
        break;
      case AudioDecoderException:
        error = new PlaybackError(274100, ErrorMessageType.technicalError);
        break;
      case DrmCryptoException:
        // Every DRM case uses the protectedContent category, with codes from 276001 to 276005. The
        // user therefore sees a different message than for technical failures.
        error = new PlaybackError(276005, ErrorMessageType.protectedContent);
        break;
      case DrmMissingSchemeDataException:
        error = new PlaybackError(276001, ErrorMessageType.protectedContent);
        break;
      case DrmSessionException:
        error = new PlaybackError(276002, ErrorMessageType.protectedContent);
        break;
      case DrmKeysExpiredException:
        error = new PlaybackError(276003, ErrorMessageType.protectedContent);
        break;
      case UnsupportedDrmException:
        error = new PlaybackError(276004, ErrorMessageType.protectedContent);
        break;
      case AudioProcessorUnhandledFormatException:
        error = new PlaybackError(274101, ErrorMessageType.technicalError);
        break;
      case AudioSinkConfigurationException:
        error = new PlaybackError(274102, ErrorMessageType.technicalError);
        break;
      case AudioSinkInitializationException:
        error = new PlaybackError(274103, ErrorMessageType.technicalError);
        break;
      case AudioSinkWriteException:
        error = new PlaybackError(274104, ErrorMessageType.technicalError);
        break;
      case InvalidAudioTrackTimestampException:
        error = new PlaybackError(274105, ErrorMessageType.technicalError);
        break;
      case IllegalSeekPositionException:
        error = new PlaybackError(270101, ErrorMessageType.technicalError);
        break;
      case IllegalArgumentException:
        error = new PlaybackError(270000, ErrorMessageType.technicalError);
        break;
      case IOException:
        error = new PlaybackError(270001, ErrorMessageType.technicalError);
        break;
      case ExoPlaybackException:
        error = new PlaybackError(270100, ErrorMessageType.technicalError);
        break;
      case SsMissingFieldException:
        error = new PlaybackError(274300, ErrorMessageType.technicalError);
        break;
      case SubtitleDecoderException:
        error = new PlaybackError(373100, ErrorMessageType.technicalError);
        break;
      case HlsSampleQueueMappingException:
        error = new PlaybackError(274200, ErrorMessageType.technicalError);
        break;
      case HlsPlaylistResetException:
        error = new PlaybackError(274201, ErrorMessageType.technicalError);
        break;
      case HlsPlaylistStuckException:
        // Stuck HLS playlists and, below, stale DASH manifests both map to liveStreamDown rather
        // than technicalError.
        error = new PlaybackError(274202, ErrorMessageType.liveStreamDown);
        break;
      case DashManifestStaleException:
        error = new PlaybackError(274600, ErrorMessageType.liveStreamDown);
        break;
      case BehindLiveWindowException:
        // Falling behind the live window is the only case reported as badConnection.
        error = new PlaybackError(274000, ErrorMessageType.badConnection);
        break;
      case UnrecognizedInputFormatException:
        // An unrecognized container format shares cantPlayVideo with the missing-decoder case
        // above.
        error = new PlaybackError(274002, ErrorMessageType.cantPlayVideo);
        break;
      case ParserException:
        error = new PlaybackError(270102, ErrorMessageType.technicalError);
        break;
    }

    // Returns either the default built at the start or the replacement chosen in the switch.
    return error;
  }
}
