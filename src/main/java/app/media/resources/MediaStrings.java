/*
 * Holds integer resource identifiers for the media player's strings: an error message, playback
 * control labels, notification channel and content texts, and queue titles. The fields are public
 * static and not final, so any code can reassign them at runtime.
 */
package app.media.resources;

public final class MediaStrings {
  public static int player_error = 2132083709;
  public static int label_play = 2132083294;
  public static int label_pause = 2132083292;
  public static int label_skip_previous = 2132083301;
  public static int label_skip_next = 2132083300;
  public static int label_forward = 2132083289;
  public static int label_backward = 2132083286;
  public static int notification_channel = 2132083657;
  public static int notification_channel_name = 2132083659;
  public static int notification_channel_description = 2132083658;
  public static int notification_content_title = 2132083661;
  public static int notification_content_text = 2132083660;
  public static int queue_title = 2132083746;
  public static int random_queue_title = 2132083747;
}
