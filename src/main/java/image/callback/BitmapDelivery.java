/*
 * Routes a bitmap load result to a BitmapCallback on the main thread, using one static Handler
 * bound to the main Looper for calls made from other threads.
 */
package image.callback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import threads.ThreadUtils;

public class BitmapDelivery {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Picks exactly one callback method by success: the bitmap is ignored on failure, and the
     * error is ignored on success.
     */
    private static void invokeCallback(boolean success, BitmapCallback callback, Bitmap bitmap, String error) {
        if (success) {
            callback.onBitmapLoaded(bitmap);
        } else {
            callback.onFailure(error);
        }
    }

    // Invokes the callback on the main thread, posting to it when called from elsewhere.
    public static void deliverBitmap(final BitmapCallback callback, final boolean success, final Bitmap bitmap, final String error) {
        if (callback == null) {
            return;
        }
        if (!ThreadUtils.isMainThread()) {
            // Posting makes delivery asynchronous, so the caller returns before the callback runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invokeCallback(success, callback, bitmap, error);
                }


            });
        } else {
            invokeCallback(success, callback, bitmap, error);
        }
    }
}
