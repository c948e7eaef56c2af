package app.media.errors;

import errormessage.ErrorMessageType;

/**
 * A simple two tuple holding an error code and an error message type
 */
public final class PlaybackError {
  public final int code;
  public final ErrorMessageType type;

  public PlaybackError(int code, ErrorMessageType type) {
    this.code = code;
    this.type = type;
  }
}
