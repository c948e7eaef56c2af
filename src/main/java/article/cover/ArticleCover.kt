/*
 * Configures an ArticleCoverView from an article's content. bind stores the article and content,
 * then applies the caption, icon, cover image and share icon to the view in that order. Each step
 * reads the stored content through imageContent, which reduces gallery, video, image or factbox
 * content to one ImageContent. The CoverConfig flags decide whether captions and the share icon
 * appear and how corners are rounded. Subclasses supply the icon resources and thumbnailUrl, and
 * may override bindContent or url.
 */
package article.cover

import android.content.Context
import android.webkit.URLUtil
import androidx.annotation.DrawableRes
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.FactboxContent
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.VideoContent
import imagecrop.CropCalculator
import article.image.ArticleCoverView
import corners.CornersType

/**
 * Base class responsible for configuring the cover in ArticleCoverView (or subclasses) using a Content object
 * @property [context] The current Context this instance is operating in
 * @property [config] CoverConfig describing the functionality the cover should have
 *
 * @see [ArticleCoverView]
 * @see [ImageCover]
 * @see [GalleryCover]
 * @see [VideoCover]
 * @see [YoutubeCover]
 */
abstract class ArticleCover(
    val context: Context,
    private val config: CoverConfig,
    private val imageRatioResolver: CropCalculator,
    @DrawableRes private val appIcon: Int
) {
    private var article: ArticleUi? = null
    var content: Content? = null
        private set

    /**
     * These resources go to setShareIcon; an iconRes of zero or less skips them.
     */
    protected abstract val iconRes: Int
    protected abstract val contentDescRes: Int
    protected abstract val tooltipRes: Int

    /**
     * This is used as the caption text in bindImage and checked in hasNoMedia.
     */
    abstract val thumbnailUrl: String?

    protected val imageRatio: CornersType
        get() = when {
            config.forceAllRoundedCorners -> CornersType.AllRounded
            hasNoMedia() -> CornersType.AllRounded
            else -> CornersType.TopRounded
        }

    /**
     * Binds the [article] and [content] to [view] to set up the cover UI.
     *
     * @param [view] The [ArticleCoverView] that will be configured to display the image
     * @param [article] The article associated with this cover image
     * @param [content] The content to be displayed in the cover
     *
     * @see [ArticleCoverView]
     */
    open fun bind(
        view: ArticleCoverView,
        article: ArticleUi?,
        content: Content?
    ) {
        // Both fields must be set before bindAll, because every bind step reads them through
        // imageContent and its derived getters.
        this.article = article
        this.content = content
        bindAll(view)
    }

    private fun bindIcon(view: ArticleCoverView) {
        val icon = iconRes
        // A zero or negative resource means there is no cover-specific icon, so the share icon is
        // shown instead.
        if (icon <= 0) {
            view.showShareIcon()
        } else {
            view.setShareIcon(icon, tooltipRes, contentDescRes)
        }
    }

    private fun bindImage(view: ArticleCoverView) {
        if (hasNoMedia()) {
            view.hideCaption()
        } else {
            view.setCaptionAndCredit(thumbnailUrl.orEmpty(), imageDescription)
        }
    }

    private fun bindShareIcon(view: ArticleCoverView) {
        if (config.enableShareIcon) view.showShareIcon()
    }

    /**
     * bindShareIcon runs after bindIcon, so its showShareIcon call is the last icon change made on
     * the view.
     */
    private fun bindAll(view: ArticleCoverView) {
        bindImage(view)
        bindIcon(view)
        bindContent(view)
        bindShareIcon(view)
    }

    protected open fun bindContent(view: ArticleCoverView) {
        // Clearing first keeps an image from an earlier bind from staying on the view when the app
        // icon is shown instead.
        view.clearCoverImage()
        if (!url.isNullOrEmpty() && URLUtil.isValidUrl(url)) {
            // Without content both sizes are 0; with content that has no ImageContent, the getters
            // also give 0.
            val width = if (content != null) imageWidth else 0
            val height = if (content != null) imageHeight else 0
            view.loadCoverImage(url, width, height, imageRatio)
        } else {
            view.setAppIcon(imageRatio, appIcon)
        }
    }

    private val imageHeight: Int
        get() = imageContent?.height ?: 0

    private val imageWidth: Int
        get() = imageContent?.width ?: 0

    private val imageDescription: String?
        get() = imageContent?.imageCredit

    open val url: String?
        get() {
            val templateUrl = imageContent?.templateUrl
            return if (!templateUrl.isNullOrEmpty()) {
                // The template is a format string that receives the crop calculator's scaled
                // height value; without a template, the plain image url is used.
                String.format(templateUrl, imageRatioResolver.scaledHeightCrop.value)
            } else {
                imageContent?.url
            }
        }

    private fun hasNoMedia(): Boolean {
        // With captions disabled, the cover counts as having no media, which hides the caption and
        // makes imageRatio round all corners.
        if (!config.enableCaption) return true

        // For example, with captions enabled, a null thumbnailUrl and no image credit, this
        // returns true, so the caption is hidden and corners are AllRounded.
        return thumbnailUrl.isNullOrEmpty() && imageDescription.isNullOrEmpty()
    }

    /**
     * Gallery and video content give their lead media, and image content gives itself. Factbox
     * content gives its lead media; anything else, including null content, gives null.
     */
    val imageContent: ImageContent?
        get() = when (content) {
            is GalleryContent -> (content as GalleryContent).leadMedia
            is VideoContent -> (content as VideoContent).getLeadMedia()
            is ImageContent -> (content as ImageContent)
            else -> (content as? FactboxContent)?.leadMedia
        }

    /**
     * These flags are read by bindShareIcon, hasNoMedia and imageRatio.
     */
    class CoverConfig(
        val enableShareIcon: Boolean,
        val enableCaption: Boolean,
        val forceAllRoundedCorners: Boolean
    )

    /**
     * All four presets leave the share icon disabled and corners unforced; plainConfig is the one
     * that also disables captions.
     */
    companion object Presets {
        val captionConfig = CoverConfig(
            enableShareIcon = false,
            enableCaption = true,
            forceAllRoundedCorners = false
        )

        val plainConfig = CoverConfig(
            enableShareIcon = false,
            enableCaption = false,
            forceAllRoundedCorners = false
        )

        val captionShareConfig = CoverConfig(
            enableShareIcon = false,
            enableCaption = true,
            forceAllRoundedCorners = false
        )

        val captionOnlyConfig = CoverConfig(
            enableShareIcon = false,
            enableCaption = true,
            forceAllRoundedCorners = false
        )
    }
}
