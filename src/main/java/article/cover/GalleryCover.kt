/*
 * Gallery cover for an article, using the caption-and-share config, the gallery FAB icon and
 * gallery accessibility strings, and taking its thumbnail text from the content's lead media.
 */
package article.cover

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltevio.domain.model.content.GalleryContent
import app.resources2.CommentsStrings
import app.resources2.ContentDrawables
import imagecrop.CropCalculator

class GalleryCover(
    context: Context,
    imageRatioResolver: CropCalculator,
    @DrawableRes appIcon: Int
) :
    ArticleCover(context, ArticleCover.captionShareConfig, imageRatioResolver, appIcon) {
    @DrawableRes
    override val iconRes: Int = ContentDrawables.ic_fab_gallery

    @StringRes
    override val contentDescRes: Int = CommentsStrings.article_content_cover_gallery_content_desc

    @StringRes
    override val tooltipRes: Int = CommentsStrings.article_content_cover_gallery_tooltip

    /**
     * Throws if content is null or not GalleryContent, and yields null when the gallery has no
     * lead media.
     */
    override val thumbnailUrl: String?
        get() = (content as GalleryContent?)!!.leadMedia?.caption
}
