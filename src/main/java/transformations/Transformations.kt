/*
 * Local names for Glide bitmap transformations and the colour filter from glide-transformations;
 * BlurTransformation builds that library's blur from a radius and a sampling value.
 */
package transformations

import android.graphics.Bitmap
import jp.wasabeef.glide.transformations.ColorFilterTransformation

typealias Transformation = com.bumptech.glide.load.Transformation<Bitmap>

typealias ColorLayerTransformation = ColorFilterTransformation

fun BlurTransformation(radius: Int, sampling: Int): Transformation =
    jp.wasabeef.glide.transformations.BlurTransformation(radius, sampling)
