/*
 * Declares the app's configuration: service URLs, keys, feature flags and locale values. It also
 * offers lookups for entitlements and products, topic URL resolution, and a suspending save of a
 * database config object. Several URLs and keys are nullable, so callers must handle their
 * absence.
 */
package app.config2

import app.config.ContentSection
import app.config.UserFeature
import com.jaltevio.data.news.db.config.AppConfigDbo

interface AppConfigSource {
    val appId: String
    val baseUrl: String
    val cdnUrl: String
    /**
     * A null apiKey means no key is available.
     */
    val apiKey: String?
    val loginUrl: String
    val privacyUrl: String
    val termsUrl: String
    val supportUrl: String
    /**
     * A null feedbackUrl means no feedback address is available.
     */
    val feedbackUrl: String?
    val shareUrl: String
    val refreshInterval: Int
    val adUnitId: String
    val analyticsKey: String
    val pushKey: String
    val isPodcastPlayServicePreloadEnabled: Boolean
    val searchUrl: String
    val helpUrl: String
    val rateUrl: String
    val galleryUrl: String
    val menuUrl: String
    val homeUrl: String?
    val edition: String
    val userAgent: String
    val isTrackingEnabled: Boolean
    val isOfflineMode: Boolean
    val isCommentsEnabled: Boolean
    val versionName: String
    val isMaintenanceMode: Boolean
    val isUpdateRequired: Boolean
    val caption: String
    val isDarkModeEnabled: Boolean
    val isNewsletterEnabled: Boolean
    /**
     * hasEntitlement answers whether a given feature belongs to this list-style data.
     */
    val entitlements: List<UserFeature>
    val isPaywallEnabled: Boolean
    val isLiveBlogEnabled: Boolean
    val isVideoEnabled: Boolean
    val products: List<ContentSection>
    val isAdPlayServicePreloadEnabled: Boolean
    val sessionId: String
    val isNotificationsEnabled: Boolean
    val isReportAbuseEnabled: Boolean
    val isRegionRestricted: Boolean
    val region: String
    val language: String
    val country: String
    val timezone: String
    val domain: String
    val platform: String?
    fun resolveTopicUrl(topicUrl: String): String
    fun hasEntitlement(entitlement: UserFeature): Boolean
    /**
     * The parameter keeps the name entitlement even though it takes a ContentSection.
     */
    fun hasProduct(entitlement: ContentSection): Boolean
    /**
     * This is a suspending function, so it must be called from a coroutine.
     */
    suspend fun saveConfig(appConfigDbo: AppConfigDbo)
}
