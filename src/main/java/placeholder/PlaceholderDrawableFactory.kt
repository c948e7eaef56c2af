/*
 * Builds solid-colour rounded placeholder drawables sized to match the image they stand in for.
 * getPlaceholder reads the width recorded for a view id from ViewSizing, scales the image's aspect
 * ratio to that width, and falls back to the injected ImageSizeEstimator when any size is unknown.
 * bindView must run for a view id before its width can be used; until then the width is 0 and the
 * fallback applies.
 */
package placeholder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import corners.CornersType
import view.placeholder.ImageSizeEstimator
import view.placeholder.PlaceholderProvider
import view.placeholder.ViewSizing

class PlaceholderDrawableFactory(
    private val viewWidthProvider: ViewSizing,
    private val placeholderSizeEstimator: ImageSizeEstimator
) : PlaceholderProvider {

    /**
     * GradientDrawable uses setSize as its intrinsic size, so the placeholder reserves that much
     * space before the real image loads. Corner radii come from the corners type and the radius.
     */
    private fun createShapeDrawable(
        placeholderColor: Int,
        width: Int,
        height: Int,
        cornersType: CornersType,
        radius: Float = 0f
    ): Drawable {
        return GradientDrawable().apply {
            setColor(placeholderColor)
            setSize(width, height)
            cornerRadii = CornersType.CornerRadiiFactory.create(cornersType, radius)
        }
    }

    private fun estimateImageSize(
        context: Context,
        viewWidth: Int,
        imageWidth: Int,
        imageHeight: Int,
        useDefaultSizeEstimator: Boolean
    ): IntArray {
        // Uses the view width with the image's aspect ratio: a 1080 px view and a 1600x900 image
        // give 1080 x 607, because integer division drops the .5. A zero or negative value for any
        // of the three sizes goes to the fallback estimator.
        return if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0) {
            intArrayOf(
                viewWidth,
                viewWidth * imageHeight / imageWidth
            )
        } else {
            placeholderSizeEstimator.estimateImageSize(context, imageWidth, imageHeight, useDefaultSizeEstimator)
        }
    }

    /**
     * Does not depend on any view or image, and always gives the large logo size, the surface fill
     * colour and default corners.
     */
    override fun getDrawable(res: Resources, theme: Resources.Theme?): Drawable {
        return createShapeDrawable(
            ResourcesCompat.getColor(res, ColorLayerResources.SurfaceLayer_Fill, theme),
            res.getDimensionPixelSize(Dimens.placeholder_logo_large_width),
            res.getDimensionPixelSize(Dimens.placeholder_logo_large_height),
            CornersType.Default
        )
    }

    override fun getPlaceholder(
        context: Context,
        viewId: String,
        imageWidth: Int,
        imageHeight: Int,
        placeholderColorRes: Int,
        cornersType: CornersType,
        cornersRadius: Float,
        useDefaultSizeEstimator: Boolean
    ): Drawable {
        // The colour resource is resolved with the context's theme, so themed colours follow the
        // current theme.
        val placeholderColor = ContextCompat.getColor(context, placeholderColorRes)
        val size = estimateImageSize(
            context,
            viewWidthProvider.getViewWidth(context.resources, viewId),
            imageWidth,
            imageHeight,
            useDefaultSizeEstimator
        )
        return createShapeDrawable(
            placeholderColor,
            size[0],
            size[1],
            cornersType,
            cornersRadius
        )
    }

    /**
     * Hands off to the width provider, which records the view's measured width under this id for
     * later getPlaceholder calls.
     */
    override fun bindView(viewId: String, view: View) {
        viewWidthProvider.bindView(viewId, view)
    }
}
