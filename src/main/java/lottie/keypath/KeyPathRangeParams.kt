package lottie.keypath

import androidx.annotation.ColorInt

data class KeyPathRangeParams(val layer: String,
                              val group: String,
                              val layerObject: String,
                              val range: IntRange,
                              @ColorInt val color: Int)
