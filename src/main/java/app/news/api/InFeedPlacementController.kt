/*
 * Decides which in-feed placements a feed may show by combining a remote config flag read once,
 * login and subscription state, tablet and config checks, and counters and dismissal flags kept in
 * InFeedPlacements. rebuildVisiblePlacements fills the shared visiblePlacementTypes list, which
 * getVisiblePlacements then reads, so the list stays empty until the first rebuild. Other calls
 * either pass straight through to the prefs, which move counters, consume types or rotate the
 * current placement, or to the notifications repository and the analytics listener.
 */
package app.news.api

import android.os.Build
import android.webkit.URLUtil
import app.account3.AccountSession
import app.analytics3.SignInListener
import app.config.Audience
import app.config.DeviceConfig
import app.feed.NotificationChannel
import config.FlavorConfig
import notifications.NotificationsRepository
import app.prefs.InFeedPlacements
import remoteconfig.RemoteConfig
import app.repository.AppConfig
import app.repository.TopicSettings
import auth2.AppSettings
import auth2.SessionManager2
import com.jaltevio.domain.model.Tag
import javax.inject.Inject

class InFeedPlacementController @Inject constructor(
    private val inFeedPlacementPrefs: InFeedPlacements,
    private val inFeedPlacementAnalytics: SignInListener,
    private val notificationsRepository: NotificationsRepository,
    private val subscriptionRepository: AccountSession,
    private val loginRepository: SessionManager2,
    private val remoteConfig: RemoteConfig,
    private val flavorConfig: FlavorConfig,
    private val configRepository: AppConfig,
    private val deviceConfig: DeviceConfig,
    private val userPrefs: AppSettings,
) : TopicSettings {

    /**
     * The order here sets the order of visiblePlacementTypes, because rebuildVisiblePlacements
     * walks this list from first to last.
     */
    private val allPlacementTypes: List<NotificationChannel> = listOf(
        NotificationChannel.Subscription,
        NotificationChannel.Registration(),
        NotificationChannel.WhatsAppChannel,
    )
    /**
     * Mutable state shared between rebuildVisiblePlacements, which clears and refills it, and
     * getVisiblePlacements, which reads it.
     */
    private var visiblePlacementTypes = emptyList<NotificationChannel>().toMutableList()
    /**
     * This is read once at construction, so a remote config value that changes later takes effect
     * only in a new controller instance.
     */
    private val isEnabled = remoteConfig.getBoolean("enable_in_feed_placements")

    private fun isConfigAndDeviceReady() = configRepository.isConfigReady && !deviceConfig.isTablet

    /**
     * A logged-out user qualifies for every tag, while a logged-in user qualifies only for tags
     * they do not follow.
     */
    private fun shouldShowForTag(tag: Tag) = !loginRepository.isLoggedIn || !tag.isFollowed

    /**
     * The URL check on webUrl runs before the enabled flag, and both the web placement and the
     * WhatsApp prompt rely on this check.
     */
    private fun canShowWebPlacement(): Boolean {
        return !deviceConfig.isTablet && URLUtil.isValidUrl(
            configRepository.webUrl
        ) && configRepository.isWebPlacementEnabled
    }

    private fun isCurrentPlacementDismissed(): Boolean {
        return inFeedPlacementPrefs.isDismissed(getCurrentPlacementType())
    }

    /**
     * This checks the consumed state in the prefs, not the dismissed state that
     * isCurrentPlacementDismissed reads.
     */
    fun isTypeDismissed(type: NotificationChannel): Boolean {
        return inFeedPlacementPrefs.isConsumed(type)
    }

    override fun isInFeedPlacementEnabled(): Boolean = isEnabled

    override fun setInFeedEnabled(isOn: Boolean) {
        notificationsRepository.setEnabled(isOn)
    }

    override fun resetPlacements() {
        inFeedPlacementPrefs.resetArticleCount()
    }

    override fun setPlacementType(type: NotificationChannel.RegistrationType) {
        inFeedPlacementPrefs.markDismissed(type)
    }

    override fun getWebUrl() = configRepository.webUrl

    override fun getCurrentPlacementType() = inFeedPlacementPrefs.getPlacementToDisplay()

    /**
     * The primary tag counter advances only when config is ready and the device is not a tablet,
     * unlike incrementPrimaryTagPlacementCount, which always advances it.
     */
    override fun refreshPlacement() {
        if(isConfigAndDeviceReady()) {
            inFeedPlacementPrefs.incrementPrimaryTagCount()
        }
    }

    override fun resetDismissed() {
        inFeedPlacementPrefs.rotatePlacement()
    }

    override fun hidePlacement() {
        inFeedPlacementPrefs.markWhatsAppArticleConsumed()
    }

    override fun dismissPlacement(type: NotificationChannel) {
        inFeedPlacementPrefs.markConsumed(type)
    }

    /**
     * The list is cleared first, so each call gives a fresh result. Without the clear, repeated
     * rebuilds would append duplicates.
     */
    override fun rebuildVisiblePlacements() {
        val placementTypes: List<NotificationChannel> = allPlacementTypes;
        visiblePlacementTypes.clear()
        placementTypes.forEach { type ->
            when (type) {
                NotificationChannel.PushNotifications -> {
                    if(shouldShowTopicPlacement()) {
                        visiblePlacementTypes.add(type)
                    }
                }
                is NotificationChannel.Registration -> {
                    if(shouldShowLoginPrompt()) {
                        visiblePlacementTypes.add(type)
                    }
                }
                NotificationChannel.Subscription -> {
                    if(shouldShowSubscriptionPlacement()) {
                        visiblePlacementTypes.add(type)
                    }
                }
                NotificationChannel.WhatsAppChannel -> {
                    if(shouldShowWebPlacementPrompt()) {
                        visiblePlacementTypes.add(type)
                    }
                }
            }
        }
    }

    /**
     * With fewer than 5 topics, for example 4, the positions are 0, 1 and 2. With 5 or more, the
     * positions are 0, 2 and 4, so index 4 still falls within a list of 5.
     */
    override fun getTopicPositions(numberOfTopics: Int): List<Int> {
        return if (numberOfTopics < 5) {
            listOf(0, 1, 2)
        } else {
            listOf(0, 2, 4)
        }
    }

    /**
     * take returns a new list of at most three entries, so callers cannot change the internal list
     * through it.
     */
    override fun getVisiblePlacements(): List<NotificationChannel> {
        return visiblePlacementTypes.take(3)
    }

    /**
     * API level 33 is the first Android release with a runtime notification permission. The prompt
     * also waits for the article-first limit and the remember-me setting, and it appears only
     * until the permission has been requested once.
     */
    override fun shouldShowPermissionPrompt(): Boolean {
        return Build.VERSION.SDK_INT >= 33
                && inFeedPlacementPrefs.isArticleFirstLimitReached()
                && userPrefs.isRememberMeEnabled()
                && !notificationsRepository.isPermissionRequested()
    }

    override fun trackPlacementShown(type: NotificationChannel) {
        inFeedPlacementAnalytics.onSignInStarted(type.typeName)
    }

    /**
     * All four checks must pass, meaning the feature is on, Registration is not consumed, the
     * current placement from prefs is not dismissed, and the user is logged out.
     */
    override fun shouldShowLoginPrompt(): Boolean {
        return isEnabled
                && !isTypeDismissed(NotificationChannel.Registration())
                && !isCurrentPlacementDismissed()
                && !loginRepository.isLoggedIn
    }

    override fun isLoggedIn(): Boolean {
        return  loginRepository.isLoggedIn
    }

    /**
     * Requires ready config on a non-tablet device and a reached primary tag limit. Tags with id
     * -1 are excluded before the follow check runs.
     */
    override fun canFollowTag(tag: Tag): Boolean {
        return isConfigAndDeviceReady()
                && inFeedPlacementPrefs.isPrimaryTagLimitReached()
                && tag.id != -1 && shouldShowForTag(tag)
    }

    /**
     * The flavor must support subscriptions, and the placement is hidden once the account session
     * reports the user as signed in.
     */
    override fun shouldShowSubscriptionPlacement(): Boolean {
        return isEnabled
                && flavorConfig.isSubscriptionEnabled
                && !isTypeDismissed(NotificationChannel.Subscription)
                && !subscriptionRepository.isSignedIn()
    }

    /**
     * This differs from shouldShowWebPlacementPrompt. Here the WhatsApp article flag and the
     * article-first limit are checked, and the remote flag and the consumed type are not.
     */
    override fun shouldShowWebPlacement(): Boolean {
        return canShowWebPlacement()
                && !inFeedPlacementPrefs.isWhatsAppArticleConsumed()
                && inFeedPlacementPrefs.isArticleFirstLimitReached()
    }

    override fun getFlavorStyle(): Audience {
        return flavorConfig.flavorTheme
    }

    override fun shouldShowNotificationPlacement(): Boolean {
        return !notificationsRepository.isPermissionRequested()
                && !isTypeDismissed(NotificationChannel.PushNotifications)
    }

    override fun shouldShowTopicPlacement(): Boolean {
        return isEnabled
                && !isTypeDismissed(NotificationChannel.PushNotifications)
                && !notificationsRepository.isEnabled()
    }

    override fun resetPlacementState() {
        inFeedPlacementPrefs.resetArticleCount()
    }

    /**
     * This returns true when notifications are already on or the PushNotifications type is
     * consumed.
     */
    override fun isNotificationsDismissed(): Boolean {
        return notificationsRepository.isEnabled() || isTypeDismissed(NotificationChannel.PushNotifications)
    }

    override fun trackPlacementDismiss(type: NotificationChannel) {
        inFeedPlacementAnalytics.onSignInCompleted(type.typeName)
    }

    override fun incrementPrimaryTagPlacementCount() = inFeedPlacementPrefs.incrementPrimaryTagCount()

    override fun markWhatsAppPlacementShown() = inFeedPlacementPrefs.markWhatsAppArticleConsumed()

    override fun markPlacementShown() = inFeedPlacementPrefs.incrementArticleCount()

    /**
     * rebuildVisiblePlacements uses this check to decide whether WhatsAppChannel enters the
     * visible list.
     */
    override fun shouldShowWebPlacementPrompt(): Boolean {
        return isEnabled && canShowWebPlacement() && !isTypeDismissed(NotificationChannel.WhatsAppChannel)
    }

}
