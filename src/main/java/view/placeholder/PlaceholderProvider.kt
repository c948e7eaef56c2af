/*
 * Declares placeholder drawables built either from resources and a theme, or for a view id, image
 * size, color resource and corner style, with the default size estimator on unless disabled;
 * bindView ties a view to an id.
 */
package view.placeholder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import corners.CornersType

interface PlaceholderProvider {
    fun getDrawable(res: Resources, theme: Resources.Theme?): Drawable

    fun getPlaceholder(
        context: Context,
        viewId: String,
        imageWidth: Int,
        imageHeight: Int,
        placeholderColorRes: Int,
        cornersType: CornersType,
        cornersRadius: Float,
        useDefaultSizeEstimator: Boolean = true
    ): Drawable

    fun bindView(viewId: String, view: View)
}
