/*
 * Hands out a new picture-in-picture parameters builder on each call, with nothing preset or
 * shared.
 */
package app.pip;

import android.app.PictureInPictureParams;

/**
 * PipParamsFactory - creates {@link PictureInPictureParams.Builder} instances.
 */
public final class PipParamsFactory {

    public static PictureInPictureParams.Builder createParamsBuilder()
    {
        return new PictureInPictureParams.Builder();
    }
}
