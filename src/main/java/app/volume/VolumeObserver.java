/*
 * Reports the music-stream volume to a listener as a ratio from 0 to 1. start records and reports
 * the current value, then listens to every system-settings change. onChange reports only when the
 * ratio actually differs, and stop must be called to unregister the observer.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final VolumeRatio ratioCalculator;
    private final VolumeListener listener;

    /**
     * Holds the last ratio sent to the listener; it filters out settings changes that leave the
     * volume the same.
     */
    private float volume;

    public VolumeObserver(Handler handler, Context context, VolumeRatio ratioCalculator, VolumeListener listener) {
        super(handler);

        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    public void start() {
        // Reporting before registering gives the listener a starting value even if no setting ever
        // changes.
        volume = currentVolume();

        notifyListener();

        // Passing true also watches descendant URIs, so a change to any system setting arrives in
        // onChange.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                this
        );
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float newVolume = currentVolume();

        if (hasChanged(newVolume)) {
            volume = newVolume;

            notifyListener();
        }
    }

    private float currentVolume() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.ratio(current, max);
    }

    private boolean hasChanged(float newVolume) {
        return newVolume != volume;
    }

    private void notifyListener() {
        listener.onVolumeChanged(volume);
    }
}
