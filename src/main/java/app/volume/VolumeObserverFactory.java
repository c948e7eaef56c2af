/*
 * Builds a new VolumeObserver on each call, passing the handler, context, ratio calculator and
 * listener unchanged; neither the class nor the method is final.
 */
package app.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    /**
     * Creates a new {@link VolumeObserver} instance.
     */
    public VolumeObserver create(Handler handler, Context context, VolumeRatio volumeRatio,
                                 VolumeListener listener) {
        return new VolumeObserver(handler, context, volumeRatio, listener);
    }
}
