package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/** The placeholders shown where an image is missing. */
object PlaceholderDrawables {
    fun create(context: Context, @DrawableRes drawableRes: Int): Drawable? = loadDrawable(context, drawableRes)
}
