/*
 * Supplies an article image's corner shapes, placeholder drawables and caption and credit text
 * using a context's resources. Three rounded-corner transformations are built once from the
 * imageCornerRadius dimension and handed out by corner type. A placeholder provider must be
 * attached first; until then both placeholder methods return null. The caption and credit setters
 * hide an empty label and pad the other one by viewMargin.
 */
package article.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.resources2.CommentsStrings
import transformation.CenterCropTransformation as ImageState
import corners.CornersType
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import view.placeholder.PlaceholderProvider
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as CornerRadii

class ArticleImageHelper(private val context: Context, private val tag: String) {
    private val cornerRadius: Int = context.resources.getDimensionPixelSize(Dimens.imageCornerRadius)

    private val roundedShape = CornerRadii(cornerRadius, 0, CornerRadii.CornerType.ALL)
    private val topRoundedShape = CornerRadii(cornerRadius, 0, CornerRadii.CornerType.TOP)
    /**
     * A radius of 0 with CornerType.ALL gives square corners, used for any corner type not matched
     * as rounded.
     */
    private val squareShape = CornerRadii(0, 0, CornerRadii.CornerType.ALL)

    private var placeholderProvider: PlaceholderProvider? = null

    val imageState = ImageState()

    fun attachPlaceholder(placeholderProvider: PlaceholderProvider?, view: View) {
        this.placeholderProvider = placeholderProvider
        // The tag is the key the provider binds the view under; a null provider binds nothing but
        // still replaces the previous one.
        placeholderProvider?.bindView(tag, view)
    }

    fun setCaption(lblImageContentCaption: TextView?, lblImageContentCredit: TextView?, imageCaptionString: String?) {
        if (imageCaptionString.isNullOrEmpty()) {
            lblImageContentCaption?.visibility = View.GONE
            val viewMargin = context.resources.getDimensionPixelSize(Dimens.viewMargin)
            lblImageContentCredit?.setPadding(viewMargin, viewMargin, viewMargin, viewMargin)
        } else {
            // A non-empty caption requires the caption label, because it is dereferenced with !!.
            lblImageContentCaption!!.setText(imageCaptionString)
        }
    }

    fun setCredit(lblImageContentCaption: TextView?, lblImageContentCredit: TextView?, imageCreditString: String?) {
        if (imageCreditString.isNullOrEmpty()) {
            lblImageContentCredit?.visibility = View.GONE
            // With no credit, the caption gets viewMargin padding on all sides, just as setCaption
            // pads the credit when there is no caption.
            setCaptionPadding(lblImageContentCaption, context.resources.getDimensionPixelSize(Dimens.viewMargin))
        } else {
            lblImageContentCredit?.text = context.resources.getString(CommentsStrings.article_detail_credit, imageCreditString)
        }
    }

    private fun setCaptionPadding(lblImageContentCaption: TextView?, viewMargin: Int) {
        lblImageContentCaption?.setPadding(viewMargin, viewMargin, viewMargin, viewMargin)
    }

    fun getShapeFor(cornersType: CornersType): CornerRadii {
        return when (cornersType) {
            is CornersType.TopRounded -> topRoundedShape
            is CornersType.AllRounded -> roundedShape
            else -> squareShape
        }
    }

    fun getPlaceholder(): Drawable? {
        return placeholderProvider?.run { getDrawable(context.resources, context.theme) }
    }

    fun createImageDrawable(imageWidth: Int, imageHeight: Int, cornersType: CornersType): Drawable? {
        // The placeholder is sized to the given dimensions, uses the SurfaceLayer_Fill color and
        // the same radius as the shapes.
        return placeholderProvider?.getPlaceholder(
            context,
            tag,
            imageWidth,
            imageHeight,
            ColorLayerResources.SurfaceLayer_Fill,
            cornersType,
            cornerRadius.toFloat(),
            true
        )
    }
}
