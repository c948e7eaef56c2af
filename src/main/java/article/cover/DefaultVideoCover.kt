/*
 * Concrete video cover that adds nothing to VideoCover, so the video cover can be instantiated
 * directly.
 */
package article.cover

import android.content.Context
import androidx.annotation.DrawableRes
import imagecrop.CropCalculator

class DefaultVideoCover(
    context: Context,
    imageRatioResolver: CropCalculator,
    @DrawableRes appIcon: Int
) :
    VideoCover(context, imageRatioResolver, appIcon)
