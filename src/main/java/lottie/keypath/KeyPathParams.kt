/*
 * Holds a layer name, two key names and a color resource id as one value.
 */
package lottie.keypath

import androidx.annotation.ColorRes

data class KeyPathParams(val layerName: String,
                         val keyName: String,
                         val keyName2: String,
                         @ColorRes val layerResources: Int)
