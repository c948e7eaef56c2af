/*
 * Lists the error kinds that PlaybackErrorMapper's table assigns to exception classes and that its
 * switch turns into codes. The constants carry no data, and each one serves both as a map value
 * and as a switch case there.
 */
package app.media.errors;

/**
 * The kinds of playback errors that {@link PlaybackErrorMapper} distinguishes.
 */
public enum PlaybackErrorType {
  HttpDataSourceException,
  HttpInvalidResponseCodeException,
  ClearTextNotPermitted,
  InvalidContentTypeException,
  AssetDataSourceException,
  ContentDataSourceException,
  FileDataSourceException,
  RawResourceDataSourceException,
  DecoderInitializationException,
  DecoderQueryException,
  DrmCryptoException,
  DrmMissingSchemeDataException,
  DrmSessionException,
  DrmKeysExpiredException,
  UnsupportedDrmException,
  /**
   * Despite its name, the mapper stores this constant under the generic DecoderException class.
   */
  AudioDecoderException,
  AudioProcessorUnhandledFormatException,
  AudioSinkConfigurationException,
  AudioSinkInitializationException,
  AudioSinkWriteException,
  InvalidAudioTrackTimestampException,
  SubtitleDecoderException,
  HlsSampleQueueMappingException,
  HlsPlaylistResetException,
  HlsPlaylistStuckException,
  SsMissingFieldException,
  DashManifestStaleException,
  BehindLiveWindowException,
  UnrecognizedInputFormatException,
  IllegalSeekPositionException,
  ParserException,
  IllegalArgumentException,
  IOException,
  /**
   * The mapper turns this constant into code 270100, identical to its default for unmapped
   * exceptions.
   */
  ExoPlaybackException
}
