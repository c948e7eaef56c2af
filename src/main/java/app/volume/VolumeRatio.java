/*
 * Returns current over max capped at 1, or 0 when either value is non-positive; for example, 3 of
 * 12 gives 0.25.
 */
package app.volume;

public class VolumeRatio {

    public float ratio(int current, int max) {
        if (max <= 0 || current <= 0) {
            return 0f;
        }

        float ratio = (float) current / (float) max;
        return ratio > 1f ? 1f : ratio;
    }
}
