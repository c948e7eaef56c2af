/*
 * Holds layer, shape, group and object names with a color.
 */
package lottie.keypath

import androidx.annotation.ColorInt

/**
 * Unlike the other params, color is a packed ARGB int, not a resource id.
 */
data class NestedKeyPathParams(val layer: String,
                               val shape: String,
                               val group: String,
                               val layerObject: String,
                               @ColorInt val color: Int)
