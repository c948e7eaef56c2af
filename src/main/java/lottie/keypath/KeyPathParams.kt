package lottie.keypath

import androidx.annotation.ColorInt

data class KeyPathParams(val layer: String,
                         val group: String,
                         val layerObject: String,
                         @ColorInt val color: Int)
