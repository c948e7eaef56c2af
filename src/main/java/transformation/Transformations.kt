/*
 * Local names for Glide's bitmap Transformation type and its CenterCrop transformation.
 */
package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

typealias ImageTransformation = Transformation<Bitmap>

typealias CenterCropTransformation = CenterCrop
