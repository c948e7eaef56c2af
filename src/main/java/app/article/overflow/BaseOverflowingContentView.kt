/*
 * An abstract vertical LinearLayout for content that flows beside an image. Subclasses supply
 * everything image-related: the corner and center-crop transformations, a drawable sized to the
 * image, the caption and credit binding, and placeholders. This class itself adds no children.
 */
package app.article.overflow

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import corners.CornersType
import transformation.ImageTransformation
import view.placeholder.PlaceholderProvider

/** A block whose paragraphs flow beside an image: the image's shape, placeholder and credit. */
abstract class BaseOverflowingContentView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Runs after LinearLayout's constructor has read attrs, so it overrides any orientation set in
     * XML.
     */
    init {
        orientation = VERTICAL
    }

    abstract fun createCornerTransformation(cornersType: CornersType): ImageTransformation

    /**
     * May return null, so callers must handle a missing drawable.
     */
    abstract fun createImageDrawable(imageWidth: Int, imageHeight: Int, cornersType: CornersType): Drawable?

    abstract fun bindCredit(lblImageContentCaption: TextView?, lblImageContentCredit: TextView?, imageCreditString: String?)

    /**
     * The provider may be null; the subclass decides what the view then shows.
     */
    abstract fun applyPlaceholder(placeholderProvider: PlaceholderProvider?, view: View)

    abstract fun getCenterCropTransformation(): ImageTransformation

    abstract fun getDefaultPlaceholder(): Drawable?
}
