package placeholder

import android.content.Context
import app.resources2.Dimens
import view.placeholder.ImageSizeEstimator

/**
 * Ignores the image dimensions and the flag, and always returns the large logo placeholder width
 * and height in pixels from dimension resources.
 */
open class FixedPlaceholderSize : ImageSizeEstimator {
    override fun estimateImageSize(
        context: Context,
        imageWidth: Int,
        imageHeight: Int,
        useDefaultSizeEstimator: Boolean
    ): IntArray {
        return intArrayOf(
            context.resources.getDimensionPixelSize(Dimens.placeholder_logo_large_width),
            context.resources.getDimensionPixelSize(Dimens.placeholder_logo_large_height)
        )
    }
}
