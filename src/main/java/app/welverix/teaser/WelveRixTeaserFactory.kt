/*
 * Builds a WelveRixTeaserView from code with a fixed configuration: trailing spacer, full width,
 * not compact, full image width. Only the subtype flag and the fallback image differ per call.
 */
package app.welverix.teaser

import android.content.Context
import android.graphics.drawable.Drawable
import app.feed.view.FeedSpacer
import teaser.AccountCreatedActions

internal object WelveRixTeaserFactory {
    fun create(context: Context, emptyPlaceHolder: Drawable, hasSubtype: Boolean): WelveRixTeaserView {
        // attrs is null because the view is constructed directly rather than inflated from XML.
        return WelveRixTeaserView(
            context = context,
            attrs = null,
            config = AccountCreatedActions(
                spacer = FeedSpacer.TrailingSpacer,
                isFullWidth = true,
                isCompact = false,
                hasSubtype = hasSubtype,
                imageWidthFraction = 1f,
                fallbackImage = emptyPlaceHolder,
            ),
        )
    }
}
