/*
 * Declares the in-feed placement settings: whether to show notification, login, subscription, web
 * and topic prompts, tracking of shown and dismissed placements, the placement type, and the
 * audience style. Every member is an ordinary, non-suspending function. There are three separate
 * resets: resetPlacements, resetDismissed and resetPlacementState.
 */
package app.repository

import app.config.Audience
import app.feed.NotificationChannel
import com.jaltevio.domain.model.Tag

interface TopicSettings {
    fun setInFeedEnabled(isOn: Boolean)
    fun isInFeedPlacementEnabled(): Boolean
    fun resetPlacements()
    fun setPlacementType(type: NotificationChannel.RegistrationType)
    fun getWebUrl(): String
    fun getCurrentPlacementType(): NotificationChannel.RegistrationType
    fun refreshPlacement()
    fun resetDismissed()
    fun hidePlacement()
    fun dismissPlacement(type: NotificationChannel)
    fun rebuildVisiblePlacements()
    /**
     * Takes a topic count and returns a list of integer positions.
     */
    fun getTopicPositions(numberOfTopics: Int): List<Int>
    fun getVisiblePlacements(): List<NotificationChannel>
    fun shouldShowPermissionPrompt(): Boolean
    fun trackPlacementShown(type: NotificationChannel)
    fun shouldShowLoginPrompt(): Boolean
    fun isLoggedIn(): Boolean
    fun canFollowTag(tag: Tag): Boolean
    fun shouldShowSubscriptionPlacement(): Boolean
    fun shouldShowWebPlacement(): Boolean
    fun getFlavorStyle(): Audience
    fun shouldShowNotificationPlacement(): Boolean
    fun shouldShowTopicPlacement(): Boolean
    fun resetPlacementState()
    fun isNotificationsDismissed(): Boolean
    fun trackPlacementDismiss(type: NotificationChannel)
    fun shouldShowWebPlacementPrompt(): Boolean
    fun incrementPrimaryTagPlacementCount()
    fun markWhatsAppPlacementShown()
    fun markPlacementShown()
}
