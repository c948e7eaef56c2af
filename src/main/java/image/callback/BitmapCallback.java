/*
 * Receives the result of a bitmap load: either the loaded Bitmap or an error message.
 */
package image.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onFailure(String error);
}
