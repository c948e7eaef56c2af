package app.welverix.teaser

import android.content.Context
import android.graphics.drawable.Drawable
import app.feed.view.FeedSpacer
import teaser.TeaserConfigImpl

internal object WelveRixTeaserFactory {
    fun create(context: Context, emptyPlaceHolder: Drawable, hasSubtype: Boolean): WelveRixTeaserView {
        return WelveRixTeaserView(
            context = context,
            attrs = null,
            config = TeaserConfigImpl(
                teaserSpacer = FeedSpacer.TrailingSpacer,
                emptyPlaceHolder = emptyPlaceHolder,
                showNationalNewsArticles = hasSubtype,
            ),
        )
    }
}
