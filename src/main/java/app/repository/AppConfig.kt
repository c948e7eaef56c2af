/*
 * Declares the app's remote configuration: fetching and refreshing it, checking whether it is
 * loaded, valid or outdated, and reading feature switches, tab settings, ad settings and link
 * addresses. Through ConfigValues, implementations also supply getDomain and isPrebidEnabled,
 * which Kotlin callers read as the properties domain and isPrebidEnabled.
 */
package app.repository

import app.config.ContentSection
import app.config.UserFeature
import result.Result

interface AppConfig : ConfigValues {
    /**
     * Unlike refreshConfig, this returns a Result, so callers can see that a fetch failed.
     */
    suspend fun fetchConfig(isGrowthbookEnabled: Boolean): Result<Unit, Throwable>
    /**
     * Returns nothing, and its second flag defaults to false here, while fetchConfig and
     * fetchTopics make callers pass it.
     */
    suspend fun refreshConfig(forceFetchPopups: Boolean, isGrowthbookEnabled: Boolean = false)
    suspend fun fetchTopics(refresh: Boolean, isGrowthbookEnabled: Boolean)
    fun isConfigLoaded(): Boolean
    fun isConfigValid(): Boolean
    fun isConfigOutdated(): Boolean
    val isConfigReady: Boolean

    val introText: String
    val competitionType: String
    val webUrl: String
    val isWebPlacementEnabled: Boolean
    val isRemoteFlagEnabled: Boolean
    val isCommentingEnabled: Boolean
    val isPremiumTabEnabled: Boolean
    val isPodcastTabEnabled: Boolean
    val isPuzzleTabEnabled: Boolean
    val premiumTabTitle: String
    val premiumTabSubtitle: String
    val premiumEditName: String
    val editorialUrl: String
    val exclusiveOffersUrl: String
    val puzzlesUrl: String
    val features: List<UserFeature>

    fun isSectionEnabled(section: ContentSection): Boolean
    /**
     * isFeatureEnabled has three overloads: by content section, by user feature, and with no
     * argument.
     */
    fun isFeatureEnabled(section: ContentSection): Boolean
    fun isFeatureEnabled(feature: UserFeature): Boolean
    fun isFeatureEnabled(): Boolean
    fun getContentSections(): List<ContentSection>
    fun userFeatures(): List<UserFeature>
    fun isCommentsEnabled(): Boolean
    fun areCommentsEnabled(): Boolean
    fun isMantisAdsEnabled(): Boolean
    fun isTaboolaEnabled(): Boolean
    fun isOzoneEnabled(): Boolean
    fun isRecommendationsEnabled(): Boolean
    fun isPlaybackEnabled(): Boolean
    fun isAirshipEnabled(): Boolean
    fun isOneSignalEnabled(): Boolean
    fun isCompact(): Boolean
    fun showLockIcon(): Boolean
    fun podcastsTitle(): String
    fun podcastsSubtitle(): String
    fun adUnitId(): String
    fun defaultAdId(): String
    fun adSwipeFrequency(): Int
    fun getFrequencyCap(): Int
    fun getFeedbackEmailAddress(): String
    fun getWhatsAppGroupUrl(): String
    fun getPrivacyPolicyUrl(): String
    fun privacyPolicyUrl(): String
    fun termsAndConditionsUrl(): String
    fun houseRulesUrl(): String
    fun editorialFeedbackUrl(): String
    fun mobilePremiumUrl(): String
    fun getPremiumTopicKey(topicUrl: String): String
    fun key(): String
}
