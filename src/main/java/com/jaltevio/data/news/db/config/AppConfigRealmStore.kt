/*
 * Keeps one app configuration object in a Realm database and exposes its values through the
 * AppConfigSource interface. saveConfig copies a whole AppConfigDbo into Realm inside a write
 * transaction. Each getter then runs its own query for the first stored AppConfigDbo and walks a
 * chain of nullable nested objects, so a read always sees the latest committed data. When nothing
 * has been saved, or any link in the chain is null, the read falls back to an empty string, false,
 * zero or an empty list. The two nullable URL getters are the exception and return null instead.
 * apiKey and homeUrl choose among API URL sets by the host of domain, while resolveTopicUrl
 * queries ConfigTopicDbo records by URL.
 */
package com.jaltevio.data.news.db.config

import app.config2.AppConfigSource
import app.config.ContentSection
import app.config.UserFeature
import app.config.toContentSections
import app.config.toUserFeatures
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import url.UrlHostExtractor

/**
 * Holds no state of its own beyond the Realm handle, so reads never cache and every property
 * access costs one query. Several properties read stored fields whose names differ from the
 * property name, so the field path in each getter is the real source.
 */
class AppConfigRealmStore(
    private val realm: Realm,
) : AppConfigSource {

    /**
     * realm.write suspends until the transaction commits. The lambda's receiver is the
     * transaction's MutableRealm, which writeConfig needs because copyToRealm may only run inside
     * a write block.
     */
    override suspend fun saveConfig(appConfigDbo: AppConfigDbo) {
        realm.write {
            writeConfig(appConfigDbo, this)
        }
    }

    /*
    Note all fields and objects can be null depending on app config
     */

    override val appId: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureTabs?.premium?.subtitle
            .orEmpty()

    /**
     * Reads featureUrls.topicConfigUrl; an empty string means no config is stored or that nested
     * object or field is missing.
     */
    override val baseUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.topicConfigUrl
            .orEmpty()

    override val cdnUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureTabs?.podcast?.title
            .orEmpty()

    // The API URL set is picked by the host of the configured domain
    override val apiKey: String?
        get() = if (UrlHostExtractor.extractHost(domain) == "first-site.example") {
            // Host "first-site.example" selects apiUrls.express, "second-site.example" selects
            // apiUrls.expressUs, and any other host selects apiUrls.default. extractHost runs once
            // per branch test, and each call reads domain, which runs a further query. With no
            // orEmpty, the result is null whenever a link such as apiUrls or listApi is missing.
            realm
                .query(AppConfigDbo::class)
                .first()
                .find()
                ?.apiUrls
                ?.express
                ?.listApi
        } else if (UrlHostExtractor.extractHost(domain) == "second-site.example") {
            // Reached only when the first host check failed, so extractHost and the domain query
            // run a second time here.
            realm
                .query(AppConfigDbo::class)
                .first()
                .find()
                ?.apiUrls
                ?.expressUs
                ?.listApi
        } else {
            // Fallback for every host not matched above; it still yields null if no config is
            // stored.
            realm
                .query(AppConfigDbo::class)
                .first()
                .find()
                ?.apiUrls
                ?.default
                ?.listApi
        }

    /**
     * Reads feedback.feedbackEmailAddress, not a field under featureUrls.
     */
    override val loginUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.feedback?.feedbackEmailAddress
            .orEmpty()

    override val adUnitId: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.homeFeedUrl
            .orEmpty()

    override val analyticsKey: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureTabs?.premium?.title
            .orEmpty()

    override val language: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureTabs?.podcast?.subtitle
            .orEmpty()

    /**
     * Returns the stored object's id directly and stays null when no config exists, since it has
     * no orEmpty fallback.
     */
    override val feedbackUrl: String?
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.id

    /**
     * Reads feedback.commentingHouseRulesUrl.
     */
    override val region: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.feedback?.commentingHouseRulesUrl
            .orEmpty()

    override val caption: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.onboarding?.type
            .orEmpty()

    override val sessionId: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.onboarding?.introText
            .orEmpty()

    override val pushKey: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.editUrl
            .orEmpty()

    /**
     * Reads capabilities.airshipPushNotifications. The Elvis operator turns a missing config,
     * missing capabilities or null flag into false.
     */
    override val isOfflineMode: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.airshipPushNotifications
            ?: false

    override val isPodcastPlayServicePreloadEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.felizPodcasts
            ?: false

    override val isAdPlayServicePreloadEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.ozoneAds
            ?: false

    /**
     * Reads ads.adId.
     */
    override val privacyUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.ads?.adId
            .orEmpty()

    /**
     * Reads premium.editName.
     */
    override val termsUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.premium?.editName
            .orEmpty()

    override val helpUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.puzzlesUrl
            .orEmpty()

    /**
     * Reads feedback.affiliateLinkUrl.
     */
    override val supportUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.feedback
            ?.affiliateLinkUrl
            .orEmpty()

    override val shareUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.feedback?.privacyNoticeUrl
            .orEmpty()

    override val rateUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.emailUrl
            .orEmpty()

    /**
     * Reads ads.adSwipeFrequency; returns 0 when no config, no ads object or no value is stored.
     */
    override val refreshInterval: Int
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.ads?.adSwipeFrequency
            ?: 0

    override val isTrackingEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.oneSignalPushNotifications
            ?: false

    override val isPaywallEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.premiumTab
            ?: false

    override val isLiveBlogEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.puzzleTab
            ?: false

    override val isVideoEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.adsInArticleSwiping
            ?: false

    /**
     * Matches by the feature's title string against the stored registration entitlements. Any
     * feature whose title equals a stored entry counts, and a missing registration gives false.
     */
    override fun hasEntitlement(entitlement: UserFeature): Boolean {
        return realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.registration
            ?.entitlements
            ?.contains(entitlement.title)
            ?: false
    }

    /**
     * Converts the stored entitlement titles with toUserFeatures; with no config or registration
     * the result is a new empty list.
     */
    override val entitlements: List<UserFeature>
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.registration
            ?.entitlements
            ?.toUserFeatures()
            ?: emptyList()

    /**
     * Uses premium.entitlements, which is a different collection from registration.entitlements,
     * converted with toContentSections.
     */
    override val products: List<ContentSection>
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.premium
            ?.entitlements
            ?.toContentSections()
            ?: emptyList()

    override val isCommentsEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.commenting
            ?: false

    /**
     * Reads capabilities.felizArticleRecommendations.
     */
    override val isDarkModeEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.felizArticleRecommendations
            ?: false

    override val isRegionRestricted: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.articlePrimaryTagPlacement
            ?: false

    override val isNotificationsEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.mantisAdvertMetadata
            ?: false

    override val isNewsletterEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.onboarding
            ?: false

    /**
     * Reads capabilities.whatsAppInFeedPlacement.
     */
    override val isMaintenanceMode: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.whatsAppInFeedPlacement
            ?: false

    override val isUpdateRequired: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.podcastTab
            ?: false

    /**
     * Same host selection as apiKey, but returns articleApi from the chosen set, so the two always
     * come from the same set for a given domain.
     */
    override val homeUrl: String?
        get() = if (UrlHostExtractor.extractHost(domain) == "first-site.example") {
            realm
                .query(AppConfigDbo::class)
                .first()
                .find()
                ?.apiUrls
                ?.express
                ?.articleApi
        } else if (UrlHostExtractor.extractHost(domain) == "second-site.example") {
            realm
                .query(AppConfigDbo::class)
                .first()
                .find()
                ?.apiUrls
                ?.expressUs
                ?.articleApi
        } else {
            realm
                .query(AppConfigDbo::class)
                .first()
                .find()
                ?.apiUrls
                ?.default
                ?.articleApi
        }

    /**
     * Reads featureUrls.welveRixUrl.
     */
    override val menuUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.welveRixUrl
            .orEmpty()

    override val galleryUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.feedback?.editorialComplaintUrl
            .orEmpty()

    override val country: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.podcastUrl
            .orEmpty()

    /**
     * Reads feedback.termAndConditionsUrl.
     */
    override val userAgent: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.feedback
            ?.termAndConditionsUrl
            .orEmpty()

    /**
     * Mirrors hasEntitlement but checks premium.entitlements, the list behind products, by title.
     */
    override fun hasProduct(entitlement: ContentSection): Boolean {
        return realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.premium
            ?.entitlements
            ?.contains(entitlement.title)
            ?: false
    }

    /**
     * Reads social.whatsAppGroupURL.
     */
    override val versionName: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.social?.whatsAppGroupURL
            .orEmpty()

    /**
     * Reads featureUrls.exclusiveOffersUrl.
     */
    override val timezone: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.exclusiveOffersUrl
            .orEmpty()

    override val edition: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.featureUrls?.myNewsUrl
            .orEmpty()

    /**
     * Looks up a topic record by exact URL rather than reading the app config object.
     */
    override fun resolveTopicUrl(topicUrl: String): String {
        // The URL is bound as query argument $0, so its characters are matched as a value and not
        // parsed as query syntax.
        val config = realm
            .query(ConfigTopicDbo::class, "url == \$0", topicUrl)
            .first()
            .find()
        val suffix = config?.suffix.orEmpty()
        val name = config?.name.orEmpty()
        // Both parts must be non-empty. For example, name "sport" and suffix "uk" give "sport_uk",
        // while a missing record or an empty suffix gives "".
        return if (suffix.isNotEmpty() && name.isNotEmpty()) "${name}_${suffix}" else ""
    }

    /**
     * Reads ads.companionId.
     */
    override val searchUrl: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.ads?.companionId
            .orEmpty()

    override val isReportAbuseEnabled: Boolean
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.capabilities?.scrollLock
            ?: false

    /**
     * Supplies the host used by apiKey and homeUrl; it falls back to an empty string when no
     * config is stored.
     */
    override val domain: String
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.domain
            .orEmpty()

    /**
     * Nullable with no fallback, so callers get null when no config or no platform is stored.
     */
    override val platform: String?
        get() = realm
            .query(AppConfigDbo::class)
            .first()
            .find()
            ?.platform

    /**
     * With UpdatePolicy.ALL, an object whose primary key matches a stored one overwrites that
     * record's fields instead of failing. The managed copy it returns is ignored by saveConfig.
     */
    private fun writeConfig(dbo: AppConfigDbo, scope: MutableRealm): AppConfigDbo {
        return scope.copyToRealm(dbo, UpdatePolicy.ALL)
    }
}
