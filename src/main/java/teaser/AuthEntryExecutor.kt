package teaser

import android.graphics.drawable.Drawable
import app.feed.view.FeedSpacer

/** The layout of a live article's teaser: its whole headline takes the live badge's colors. */
class AuthEntryExecutor(
    spacer: FeedSpacer,
    isFullWidth: Boolean,
    isCompact: Boolean,
    hasSubtype: Boolean,
    imageWidthFraction: Float,
    fallbackImage: Drawable,
) : AccountCreatedActions(spacer, isFullWidth, isCompact, hasSubtype, imageWidthFraction, fallbackImage)
