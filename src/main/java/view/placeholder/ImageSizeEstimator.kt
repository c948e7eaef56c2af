/*
 * Estimates an image size from given dimensions, returning an int array.
 */
package view.placeholder

import android.content.Context

interface ImageSizeEstimator {
    fun estimateImageSize(
        context: Context,
        imageWidth: Int,
        imageHeight: Int,
        useDefaultSizeEstimator: Boolean
    ): IntArray
}
