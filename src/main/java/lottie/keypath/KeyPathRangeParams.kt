/*
 * Holds the same fields as KeyPathParams plus an IntRange, and the color is a resource id rather
 * than a color value.
 */
package lottie.keypath

import androidx.annotation.ColorRes

data class KeyPathRangeParams(val layerName: String,
                              val keyName: String,
                              val keyName2: String,
                              val range: IntRange,
                              @ColorRes val layerResources: Int)
