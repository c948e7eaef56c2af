package app.volume;

/**
 * A listener for volume changes.
 */
public interface VolumeListener {

    /**
     * Called when the volume changes.
     * @param normalised a fractional volume between 0.0 and 1.0 inclusive
     */
    void onVolumeChanged(float normalised);
}
