package settings

import app.config.Audience

/** What differs between the app's flavours (brands): names, features, ads, layout. */
interface FlavorConfigurable {
    val appLogoResId: Int
    val appName: String
    val publisherName: String
    val publicationName: String
    val facebookAppId: String
    val isAdsPrefetchEnabled: Boolean
    val isExperimentEnabled: Boolean
    val teadsPlacementId: Int
    val flavorTheme: Audience
    val isSubscriptionEnabled: Boolean
    val isImageAlternatesEnabled: Boolean
    val teaserListSpans: TeaserListSpans
    val packageName: String
    val flavorName: String
    val flavorRegion: String
    val flavorCode: String
    val flavorToken: String
    val flavorKey: String
    val flavorHost: String
    val highlightStyle: TextHighlightStyle

    /** The columns of the teaser lists and how many of them a large and a small teaser take. */
    data class TeaserListSpans(
        val spanCount: Int,
        val spanSizeLargeTeaser: Int,
        val spanSizeSmallTeaser: Int,
    )
}
