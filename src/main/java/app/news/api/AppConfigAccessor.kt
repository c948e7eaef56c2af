/*
 * Downloads the app configuration and upserts it into Realm. Every getter answers from the first
 * stored config record, read fresh on each call, and gives an empty string, false or zero when no
 * record exists. fetchConfig writes the config, then the topic and home configs whose urls it
 * holds, and only then sets the in-memory fetched flag. Validity combines that flag, which starts
 * false in every instance, with whether a stored record exists.
 */
package app.news.api

import app.config.ContentSection
import app.config.UserFeature
import app.config2.HomeConfigStore
import app.config2.TopicConfigStore
import app.news.mapping.toAppConfigDbo
import app.news.mapping.toHomeConfigDbo
import app.news.mapping.toTopicConfigDbo
import app.repository.AppConfig
import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.remote.NewsApi
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Failure
import result.Result
import result.Success

class AppConfigAccessor(
    private val newsApi: NewsApi,
    private val realm: Realm,
    private val topicConfigStore: TopicConfigStore,
    private val homeConfigStore: HomeConfigStore,
    private val configUrl: String,
    private val ioDispatcher: CoroutineDispatcher,
) : AppConfig {

    /**
     * Volatile because fetchConfig sets it on the io dispatcher while other threads read it. It
     * becomes true only after the config, topics and home config have all been saved.
     */
    @Volatile
    private var isFetched = false

    /**
     * A new Realm query on every access, so each getter sees the latest write.
     */
    private val config: AppConfigDbo?
        get() = realm.query(AppConfigDbo::class).first().find()

    override suspend fun fetchConfig(isGrowthbookEnabled: Boolean): Result<Unit, Throwable> = withContext(ioDispatcher) {
        try {
            val appConfigDbo = newsApi.getAppConfig(configUrl).toAppConfigDbo()
            // UpdatePolicy.ALL overwrites a stored object with the same primary key instead of
            // failing.
            realm.write { copyToRealm(appConfigDbo, UpdatePolicy.ALL) }
            // A topic or home failure also lands in the catch below. The config stays stored, but
            // the call returns Failure and isFetched stays false.
            fetchTopics(false, isGrowthbookEnabled)
            isFetched = true
            // Both analytics jobs are children of the withContext scope, so fetchConfig returns
            // only after its job completes.
            launch(block = SendConfigSuccessEventJob())
            Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            launch(block = SendConfigErrorEventJob())
            Failure(e)
        }
    }

    /**
     * Fetches when forced or when no fetch has succeeded in this instance. The Result is dropped,
     * so a failure here goes unreported.
     */
    override suspend fun refreshConfig(forceFetchPopups: Boolean, isGrowthbookEnabled: Boolean) {
        if (forceFetchPopups || !isFetched) {
            fetchConfig(isGrowthbookEnabled)
        }
    }

    /**
     * The urls come from the stored config. Topics download only when refresh is true or the store
     * holds no topics; for example, refresh false with saved topics skips them. The home config
     * downloads on every call that finds a url. Network calls run on the io dispatcher, and the
     * stores are written in the caller's context.
     */
    override suspend fun fetchTopics(refresh: Boolean, isGrowthbookEnabled: Boolean) = coroutineScope {
        val topicsUrl = config?.featureUrls?.topicConfigUrl
        if (!topicsUrl.isNullOrEmpty() && (refresh || topicConfigStore.getAllTopics().isEmpty())) {
            val topicConfigDbo = withContext(ioDispatcher) { newsApi.getTopicConfig(topicsUrl) }.toTopicConfigDbo()
            topicConfigStore.saveTopicConfig(topicConfigDbo)
        }
        val homeUrl = config?.featureUrls?.homeFeedUrl
        if (!homeUrl.isNullOrEmpty()) {
            homeConfigStore.saveHomeConfig(withContext(ioDispatcher) { newsApi.getHomeConfig(homeUrl) }.toHomeConfigDbo())
        }
    }

    override fun isConfigLoaded(): Boolean = config != null

    /**
     * Valid means a fetch succeeded in this instance and a record is stored. Outdated means a
     * stored record exists but has not been refreshed in this instance. With nothing stored, both
     * are false.
     */
    override fun isConfigValid(): Boolean = isFetched && isConfigLoaded()

    override fun isConfigOutdated(): Boolean = !isFetched && isConfigLoaded()

    /**
     * Needs only a stored record, whether or not it was fetched in this instance.
     */
    override val isConfigReady: Boolean
        get() = isConfigLoaded()

    override val introText: String
        get() = config?.onboarding?.introText.orEmpty()

    override val competitionType: String
        get() = config?.onboarding?.type.orEmpty()

    override val webUrl: String
        get() = config?.social?.whatsAppGroupURL.orEmpty()

    override val isWebPlacementEnabled: Boolean
        get() = config?.capabilities?.whatsAppInFeedPlacement ?: false

    override val isRemoteFlagEnabled: Boolean
        get() = config?.capabilities?.splashTakeover ?: false

    override val isCommentingEnabled: Boolean
        get() = config?.capabilities?.commenting ?: false

    override val isPremiumTabEnabled: Boolean
        get() = config?.capabilities?.premiumTab ?: false

    override val isPodcastTabEnabled: Boolean
        get() = config?.capabilities?.podcastTab ?: false

    override val isPuzzleTabEnabled: Boolean
        get() = config?.capabilities?.puzzleTab ?: false

    override val premiumTabTitle: String
        get() = config?.featureTabs?.premium?.title.orEmpty()

    override val premiumTabSubtitle: String
        get() = config?.featureTabs?.premium?.subtitle.orEmpty()

    override val premiumEditName: String
        get() = config?.premium?.editName.orEmpty()

    override val editorialUrl: String
        get() = config?.featureUrls?.editUrl.orEmpty()

    override val exclusiveOffersUrl: String
        get() = config?.featureUrls?.exclusiveOffersUrl.orEmpty()

    override val puzzlesUrl: String
        get() = config?.featureUrls?.puzzlesUrl.orEmpty()

    override val features: List<UserFeature>
        get() = userFeatures()

    override fun getDomain(): String = config?.domain.orEmpty()

    /**
     * Reads the same ozoneAds flag as isOzoneEnabled.
     */
    override fun isPrebidEnabled(): Boolean = config?.capabilities?.ozoneAds ?: false

    /**
     * True only when a premium entitlement string equals the section's title exactly.
     */
    override fun isSectionEnabled(section: ContentSection): Boolean =
        config?.premium?.entitlements?.contains(section.title) ?: false

    override fun isFeatureEnabled(section: ContentSection): Boolean = isSectionEnabled(section)

    override fun isFeatureEnabled(feature: UserFeature): Boolean =
        config?.registration?.entitlements?.contains(feature.title) ?: false

    override fun isFeatureEnabled(): Boolean = isSectionEnabled(ContentSection.NEWS_BRIEFING)

    /**
     * Keeps the premium entitlement titles that match a ContentSection title, in stored order, and
     * drops unknown ones.
     */
    override fun getContentSections(): List<ContentSection> =
        config?.premium?.entitlements.orEmpty().mapNotNull { title -> ContentSection.entries.find { it.title == title } }

    override fun userFeatures(): List<UserFeature> =
        config?.registration?.entitlements.orEmpty().mapNotNull { title -> UserFeature.entries.find { it.title == title } }

    override fun isCommentsEnabled(): Boolean = isCommentingEnabled

    override fun areCommentsEnabled(): Boolean = isCommentingEnabled

    override fun isMantisAdsEnabled(): Boolean = config?.capabilities?.mantisAdvertMetadata ?: false

    override fun isTaboolaEnabled(): Boolean = config?.capabilities?.taboolaAds ?: false

    override fun isOzoneEnabled(): Boolean = config?.capabilities?.ozoneAds ?: false

    override fun isRecommendationsEnabled(): Boolean = config?.capabilities?.felizArticleRecommendations ?: false

    override fun isPlaybackEnabled(): Boolean = isPodcastTabEnabled

    override fun isAirshipEnabled(): Boolean = config?.capabilities?.airshipPushNotifications ?: false

    override fun isOneSignalEnabled(): Boolean = config?.capabilities?.oneSignalPushNotifications ?: false

    override fun isCompact(): Boolean = config?.capabilities?.scrollLock ?: false

    /**
     * True whenever the puzzle tab is off, including when no config is stored.
     */
    override fun showLockIcon(): Boolean = !isPuzzleTabEnabled

    override fun podcastsTitle(): String = config?.featureTabs?.podcast?.title.orEmpty()

    override fun podcastsSubtitle(): String = config?.featureTabs?.podcast?.subtitle.orEmpty()

    override fun adUnitId(): String = config?.ads?.adId.orEmpty()

    override fun defaultAdId(): String = adUnitId()

    override fun adSwipeFrequency(): Int = config?.ads?.adSwipeFrequency ?: 0

    /**
     * The swipe frequency counts only while adsInArticleSwiping is on. For example, a frequency of
     * 5 with the flag off gives 0.
     */
    override fun getFrequencyCap(): Int =
        if (config?.capabilities?.adsInArticleSwiping == true) adSwipeFrequency() else 0

    override fun getFeedbackEmailAddress(): String = config?.feedback?.feedbackEmailAddress.orEmpty()

    override fun getWhatsAppGroupUrl(): String = webUrl

    override fun getPrivacyPolicyUrl(): String = config?.feedback?.privacyNoticeUrl.orEmpty()

    override fun privacyPolicyUrl(): String = getPrivacyPolicyUrl()

    override fun termsAndConditionsUrl(): String = config?.feedback?.termAndConditionsUrl.orEmpty()

    override fun houseRulesUrl(): String = config?.feedback?.commentingHouseRulesUrl.orEmpty()

    override fun editorialFeedbackUrl(): String = config?.feedback?.editorialComplaintUrl.orEmpty()

    override fun mobilePremiumUrl(): String = config?.feedback?.affiliateLinkUrl.orEmpty()

    /**
     * Looks up the stored topic whose url equals topicUrl. A name "news" with suffix "extra" gives
     * "news_extra". A missing topic, or either part empty, gives an empty string.
     */
    override fun getPremiumTopicKey(topicUrl: String): String {
        val topic = realm.query(ConfigTopicDbo::class, "url == \$0", topicUrl).first().find()
        val suffix = topic?.suffix.orEmpty()
        val name = topic?.name.orEmpty()
        return if (suffix.isNotEmpty() && name.isNotEmpty()) "${name}_${suffix}" else ""
    }

    override fun key(): String = puzzlesUrl
}
