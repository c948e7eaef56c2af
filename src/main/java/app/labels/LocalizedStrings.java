/*
 * Supplies the player's user-facing label text by looking up each label in the Android string
 * resources of the given Context, one LabelSource getter per label. Nothing is cached, so each
 * getter resolves its resource again on every call. The language tag is the one exception: it
 * comes from the JVM default locale.
 */
package app.labels;

import android.content.Context;

import java.util.Locale;

import app.strings.StringIds;
import labels.LabelSource;

public final class LocalizedStrings implements LabelSource {
    /**
     * The only state; every getter except getLanguageTag reads its string through it, so it must
     * be non-null before those getters are called.
     */
    private final Context context;

    public LocalizedStrings(Context context) {
        this.context = context;
    }

    @Override
    public final String getNextUp() {
        return this.context.getString(StringIds.jwplayer_next_up);
    }

    @Override
    public final String getNextUpCountdown() {
        return this.context.getString(StringIds.jwplayer_next_up_countdown);
    }

    @Override
    public final String getAuto() {
        return this.context.getString(StringIds.jwplayer_auto);
    }

    @Override
    public final String getOff() {
        return this.context.getString(StringIds.jwplayer_off);
    }

    @Override
    public final String getUnknownCaptions() {
        return this.context.getString(StringIds.jwplayer_unknown_cc);
    }

    @Override
    public final String getUnknownAudioTrack() {
        return this.context.getString(StringIds.jwplayer_unknown_audiotrack);
    }

    @Override
    public final String getRemaining() {
        return this.context.getString(StringIds.jwplayer_remaining);
    }

    @Override
    public final String getHours() {
        return this.context.getString(StringIds.jwplayer_hours);
    }

    @Override
    public final String getSeconds() {
        return this.context.getString(StringIds.jwplayer_seconds);
    }

    @Override
    public final String getElapsed() {
        return this.context.getString(StringIds.jwplayer_elapsed);
    }

    @Override
    public final String getMinute() {
        return this.context.getString(StringIds.jwplayer_minute);
    }

    @Override
    public final String getMinutes() {
        return this.context.getString(StringIds.jwplayer_minutes);
    }

    @Override
    public final String getSecond() {
        return this.context.getString(StringIds.jwplayer_second);
    }

    @Override
    public final String getHour() {
        return this.context.getString(StringIds.jwplayer_hour);
    }

    /**
     * Not taken from the context: it reads Locale.getDefault() on each call and returns its BCP 47
     * form, for example en-US for English as used in the United States.
     */
    @Override
    public final String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * getString is called without format arguments, so the resource text comes back as stored and
     * any placeholders in it are left for the caller to fill.
     */
    @Override
    public final String getAdXOfY() {
        return this.context.getString(StringIds.jwplayer_advertising_ad_x_of_y);
    }

    @Override
    public final String getAdRemainingTime() {
        return this.context.getString(StringIds.jwplayer_advertising_remaining_time);
    }

    @Override
    public final String getLoadingAd() {
        return this.context.getString(StringIds.jwplayer_advertising_loading_ad);
    }

    @Override
    public final String getAdDefault() {
        return this.context.getString(StringIds.jwplayer_advertising_ad_default);
    }

    @Override
    public final String getSkipMessage() {
        return this.context.getString(StringIds.jwplayer_advertising_skip_message);
    }

    @Override
    public final String getSkipText() {
        return this.context.getString(StringIds.jwplayer_advertising_skip_text);
    }
}
