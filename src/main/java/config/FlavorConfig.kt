/*
 * Exposes per-flavor branding, feature flags, ad and layout settings by reading Android resources,
 * plus several values taken directly from SecretKeys. The app label is resolved once at
 * construction, and every other resource-backed getter reads its resource again on each access.
 * theme, brand() and flavorTheme all return the same parsed Audience. highlightStyle turns a
 * resource string into an enum and falls back to None when the string does not match.
 */
package config

import android.content.Context
import app.di.AdResourceIds
import app.di.DrawableResourceIds
import app.di.FeatureResourceIds
import app.di.StringResourceIds
import app.config.Audience
import app.config.toAudience
import com.solrodor.news.R
import feed.Integers
import app.secrets.SecretKeys
import settings.FlavorConfigurable
import settings.TextHighlightStyle

class FlavorConfig(ctx: Context) : FlavorConfigurable {

    private val resources = ctx.resources
    /**
     * Resolved eagerly, so building this class needs the application's labelRes to name a readable
     * string resource.
     */
    private val appLabel = resources.getString(ctx.applicationInfo.labelRes)

    override val appLogoResId: Int
        get() = DrawableResourceIds.ic_app_logo

    override val appName: String
        get() = appLabel

    override val publisherName: String
        get() = resources.getString(StringResourceIds.publisher_name)

    override val publicationName: String
        get() = resources.getString(StringResourceIds.publication_name)

    override val facebookAppId: String
        get() = resources.getString(StringResourceIds.facebook_app_id)

    override val isAdsPrefetchEnabled: Boolean
        get() = resources.getBoolean(FeatureResourceIds.ads_prefetch_enabled)

    override val isExperimentEnabled: Boolean
        get() = resources.getBoolean(FeatureResourceIds.experiment_enabled)

    override val teadsPlacementId: Int
        get() = resources.getInteger(AdResourceIds.teads_placement_id)

    /**
     * Parses the resource string on every read. theme and brand() both go through this getter, so
     * all three always agree.
     */
    override val flavorTheme: Audience
        get() = resources.getString(StringResourceIds.flavor_theme).toAudience()

    val theme: Audience
        get() = flavorTheme

    fun brand(): Audience = flavorTheme

    val publicationId: String
        get() = resources.getString(R.string.publication_id)

    val defaultTagName: String
        get() = publicationName

    override val isSubscriptionEnabled: Boolean
        get() = resources.getBoolean(FeatureResourceIds.subscription_enabled)

    override val isImageAlternatesEnabled: Boolean
        get() = resources.getBoolean(FeatureResourceIds.image_alternates_enabled)

    /**
     * Builds a new TeaserListSpans from three integer resources on each access.
     */
    override val teaserListSpans: FlavorConfigurable.TeaserListSpans
        get() = FlavorConfigurable.TeaserListSpans(
            spanCount = resources.getInteger(Integers.teaser_list_span_count),
            spanSizeLargeTeaser = resources.getInteger(Integers.teaser_list_span_size_large_teaser),
            spanSizeSmallTeaser = resources.getInteger(Integers.teaser_list_span_size_small_teaser),
        )

    override val packageName: String
        get() = "com.example.newsapp"

    /**
     * This getter and the ones after it return SecretKeys values directly, without reading any
     * resource.
     */
    override val flavorName: String
        get() = SecretKeys.welveRixApiKey

    override val flavorRegion: String
        get() = SecretKeys.jwLicense

    override val flavorCode: String
        get() = SecretKeys.textToSpeechApiKey

    override val flavorToken: String
        get() = SecretKeys.taboolaApiKey

    override val flavorKey: String
        get() = SecretKeys.mantisApiKey

    override val flavorHost: String
        get() = SecretKeys.facebookClientToken

    override val highlightStyle: TextHighlightStyle
        get() {
            val style = resources.getString(StringResourceIds.highlightStyle)
            // valueOf matches constant names exactly and is case-sensitive. Any string that names
            // no TextHighlightStyle constant, including one that differs only in letter case,
            // makes it throw, and the getter then returns None.
            return try {
                TextHighlightStyle.valueOf(style)
            } catch (_: Exception) {
                TextHighlightStyle.None
            }
        }
}
