/*
 * Custom layout that shows one article block: a column of paragraphs, an image, a full-width
 * paragraph, and the image caption with its credit. The constructor inflates the layout and caches
 * its child views, after which bindContent fills them from an OverFlowingContent and can be called
 * again for new content. Image corner shapes, placeholders and credit display are all delegated to
 * the ArticleImageHelper held in logger. setColors stores the palette that later paragraph links
 * use and recolours the caption area.
 */
package app.article.overflow

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.article.adapter.MediaContentViewColors
import app.article.webclient.InternalLinkMovementMethod
import app.resources2.R as ResourcesR
import article.R
import article.image.ArticleImageHelper
import com.bumptech.glide.Glide
import com.jaltevio.article.fragment.adapter.content.OverFlowingContent
import com.jaltevio.article.fragment.paragraph.ParagraphContentTypeView
import com.jaltevio.domain.model.content.ParagraphContent
import corners.CornersType
import transformation.CenterCropTransformation
import transformation.ImageTransformation
import view.placeholder.ImageSizeEstimator
import view.placeholder.PlaceholderProvider

@Suppress("MagicNumber")
class OverflowingContentView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseOverflowingContentView(context, attrs, defStyle) {

    lateinit var placeholderSizeEstimation: ImageSizeEstimator

    private val logger = ArticleImageHelper(context, OverflowingContentView::class.java.simpleName)
    private var colors = MediaContentViewColors.forContext(context)

    /**
     * Must be assigned before bindContent runs, because addParagraph reads it for every paragraph;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var localLinkMovementMethod: InternalLinkMovementMethod

    private var overflowImage: ImageView
    private var paragraphsContainer: LinearLayout
    private var captionLabel: TextView
    private var creditLabel: TextView
    private var captionContainer: LinearLayout
    private var fullWidthParagraph: ParagraphContentTypeView

    /**
     * Inflating with this as root attaches the layout's children directly to this view, so
     * findViewById resolves them right after; setColors must come last because it needs the
     * caption views already found.
     */
    init {
        View.inflate(context, R.layout.overflowing_view, this)
        overflowImage = findViewById(R.id.ivOverFlowing)
        paragraphsContainer = findViewById(R.id.llOverFlowingParagraphs)
        captionLabel = findViewById(R.id.lblImageContentCaption)
        creditLabel = findViewById(R.id.lblImageContentCredit)
        // The caption container is not looked up by id but taken as the caption label's parent, so
        // the layout must keep the label directly inside a LinearLayout or this cast fails.
        captionContainer = captionLabel.parent as LinearLayout
        fullWidthParagraph = findViewById(R.id.lblOverFlowingFullWidth)
        val horizontalPadding = resources.getDimensionPixelSize(ResourcesR.dimen.viewMarginLarge)
        paragraphsContainer.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)

        setColors(colors)
    }

    /**
     * Builds one paragraph view with internal link handling and the current link colour, then
     * appends it below the earlier ones; paddingBottom sets the gap to the next paragraph.
     */
    private fun addParagraph(paragraphString: String, paddingBottom: Int) {
        val paragraphLabel = createParagraphView()
        paragraphLabel.movementMethod = localLinkMovementMethod
        paragraphLabel.setLinkTextColor(colors.paragraphLinkColor)
        paragraphLabel.setParagraphText(paragraphString)
        paragraphLabel.setPaddingRelative(0, 0, 0, paddingBottom)
        paragraphsContainer.addView(paragraphLabel)
    }

    /**
     * Inflated with attachToRoot false so the view gets layout params from this parent without
     * being added here; addParagraph adds it to paragraphsContainer instead.
     */
    private fun createParagraphView(): ParagraphContentTypeView =
            LayoutInflater.from(context).inflate(R.layout.view_paragraph, this, false)
                    as ParagraphContentTypeView

    private fun invokeImageClick(imageClicked: (() -> Unit)?, imageView: View) =
            imageClicked?.invoke()

    override fun createCornerTransformation(cornersType: CornersType) = logger.getShapeFor(cornersType)

    override fun createImageDrawable(imageWidth: Int, imageHeight: Int, cornersType: CornersType) =
            logger.createImageDrawable(imageWidth, imageHeight, cornersType)

    /**
     * onOverFlowingImageClick may be null, in which case taps on the image do nothing.
     */
    fun bindContent(
            overFlowingContent: OverFlowingContent,
            onOverFlowingImageClick: (() -> Unit)?
    ) {
        // Clearing first keeps a rebind from stacking a second set of paragraphs under the old
        // ones.
        paragraphsContainer.removeAllViews()
        val paragraphVerticalPadding = resources.getDimensionPixelSize(
                ResourcesR.dimen.paragraphVerticalMargin
        )
        // Every paragraph except the last gets the vertical margin as bottom padding; with three
        // paragraphs, indices 0 and 1 get it and index 2 gets 0, so no gap trails the column. Each
        // item is cast to ParagraphContent, and any other type throws ClassCastException.
        overFlowingContent.paragraphs.forEachIndexed { index, it ->
            addParagraph(
                    (it as ParagraphContent).body,
                    if (index == overFlowingContent.paragraphs.size - 1) 0
                    else paragraphVerticalPadding
            )
        }
        fullWidthParagraph.setParagraphText(overFlowingContent.overFlowParagraph.body)
        val byBuilder =
                Glide.with(context).load(overFlowingContent.image.url)
        // Glide center-crops the image, then applies the default corner shape, and shows a
        // drawable built from the image's own width and height until the load finishes.
        byBuilder.transform(
                        CenterCropTransformation(),
                        createCornerTransformation(CornersType.Default)
                )
                .placeholder(
                        createImageDrawable(
                                overFlowingContent.image.width,
                                overFlowingContent.image.height,
                                CornersType.Default
                        )
                )
                .into(overflowImage)

        // Set on every bind, replacing the previous listener, so a tap reaches the callback of the
        // latest content.
        overflowImage.setOnClickListener {
            invokeImageClick(onOverFlowingImageClick, it)
        }
        captionLabel.text = overFlowingContent.image.caption
        // The helper receives the caption label as well as the credit label when it shows the
        // credit.
        bindCredit(captionLabel, creditLabel, overFlowingContent.image.imageCredit)
    }

    override fun bindCredit(
            lblImageContentCaption: TextView?,
            lblImageContentCredit: TextView?,
            imageCreditString: String?
    ) = logger.setCredit(lblImageContentCaption, lblImageContentCredit, imageCreditString)

    override fun applyPlaceholder(placeholderProvider: PlaceholderProvider?, view: View) =
            logger.attachPlaceholder(placeholderProvider, view)

    override fun getCenterCropTransformation(): ImageTransformation = logger.imageState

    override fun getDefaultPlaceholder(): Drawable? = logger.getPlaceholder()

    /**
     * Replaces the palette used for the link colour of paragraphs added afterwards, and recolours
     * the caption, the credit and the caption background tint at once.
     */
    fun setColors(colors: MediaContentViewColors) {
        this.colors = colors

        captionLabel.setTextColor(colors.contentColor)
        creditLabel.setTextColor(colors.contentColor)
        captionContainer.backgroundTintList = ColorStateList.valueOf(colors.backgroundColor)
    }
}
