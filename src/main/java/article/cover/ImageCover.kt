/*
 * Image cover whose config is passed in by the caller rather than fixed, with no icon, description
 * or tooltip resources.
 */
package article.cover

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltevio.domain.model.content.ImageContent
import imagecrop.CropCalculator

class ImageCover(
    context: Context,
    config: ArticleCover.CoverConfig,
    imageRatioResolver: CropCalculator,
    @DrawableRes appIcon: Int
) :
    ArticleCover(context, config, imageRatioResolver, appIcon) {
    /**
     * Zero is never a valid Android resource id, so these three ids name no resource.
     */
    @DrawableRes
    override val iconRes: Int = 0

    @StringRes
    override val contentDescRes: Int = 0

    @StringRes
    override val tooltipRes: Int = 0

    /**
     * Unlike the gallery and video covers, this checks the type first and returns null instead of
     * throwing.
     */
    override val thumbnailUrl: String?
        get() = if (content is ImageContent) (content as ImageContent).caption else null
}
