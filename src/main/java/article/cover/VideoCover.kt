/*
 * Base for video covers, fixing the caption-only config, the play icon, the video description and
 * tooltip strings, and the video title as thumbnail text.
 */
package article.cover

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltevio.domain.model.content.VideoContent
import app.resources2.CommentsStrings
import imagecrop.CropCalculator
import app.resources2.Drawables

/**
 * Abstract though it declares no abstract members, and DefaultVideoCover is its concrete subclass.
 */
abstract class VideoCover(
    context: Context,
    imageRatioResolver: CropCalculator,
    @DrawableRes appIcon: Int
) :
    ArticleCover(context, ArticleCover.captionOnlyConfig, imageRatioResolver, appIcon) {
    @DrawableRes
    override val iconRes: Int = Drawables.ic_play

    @StringRes
    override val contentDescRes: Int = CommentsStrings.article_content_cover_video_content_desc

    @StringRes
    override val tooltipRes: Int = CommentsStrings.article_content_cover_video_tooltip

    /**
     * Throws if content is null or not VideoContent.
     */
    override val thumbnailUrl: String?
        get() = (content as VideoContent?)!!.title
}
