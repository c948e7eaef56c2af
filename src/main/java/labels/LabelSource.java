/*
 * Declares one getter per label of the player, each returning a ready string, so the player asks
 * for its texts and never picks a language itself; what every getter returns is decided by the
 * implementing class.
 */
package labels;

/** The player's texts in the user's language. */
public interface LabelSource {
    String getNextUp();

    String getNextUpCountdown();

    String getAuto();

    String getOff();

    String getUnknownCaptions();

    String getUnknownAudioTrack();

    String getRemaining();

    String getHours();

    String getSeconds();

    String getElapsed();

    String getMinute();

    String getMinutes();

    String getSecond();

    String getHour();

    String getLanguageTag();

    String getAdXOfY();

    String getAdRemainingTime();

    String getLoadingAd();

    String getAdDefault();

    String getSkipMessage();

    String getSkipText();
}
