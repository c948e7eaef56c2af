package app.volume;

public class VolumeRatioFactory {
    /**
     * Creates a new {@link VolumeRatio} instance.
     */
    public VolumeRatio create() {
        return new VolumeRatio();
    }
}
