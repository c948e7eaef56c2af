package teaser

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.feed.view.FeedSpacer

/**
 * The layout of an article teaser view.
 *
 * @param spacer [FeedSpacer.TrailingSpacer] for the image above the text, [FeedSpacer.LeadingSpacer] beside it.
 * @param imageWidthFraction the share of the screen's width that the image takes.
 * @param fallbackImage the image shown for an article without one.
 */
open class AccountCreatedActions(
    val spacer: FeedSpacer,
    val isFullWidth: Boolean,
    val isCompact: Boolean,
    val hasSubtype: Boolean,
    private val imageWidthFraction: Float,
    val fallbackImage: Drawable,
    val isElevated: Boolean = true,
    val hasHeadline: Boolean = true,
    val hasBottomIcons: Boolean = true,
) {
    /** The image's height: a 3:2 image as wide as its share of the screen. */
    fun imageHeight(resources: Resources): Int =
        (resources.displayMetrics.widthPixels * imageWidthFraction * 2 / 3).toInt()
}
