package app.prefs

import app.feed.NotificationChannel

/**
 * Persisted state of the in-feed placements
 */
interface InFeedPlacements {
    /**
     * Advance the registration placement to display to the next one that has not been dismissed
     */
    fun rotatePlacement()

    /**
     * Mark the in-feed placement of [type] as consumed.
     */
    fun markConsumed(type: NotificationChannel)

    /**
     * Whether the in-feed placement of [type] has been consumed
     */
    fun isConsumed(type: NotificationChannel): Boolean

    /**
     * Whether the article-first placement count has reached its limit
     */
    fun isArticleFirstLimitReached(): Boolean

    /**
     * Whether the primary tag placement count has reached its limit
     */
    fun isPrimaryTagLimitReached(): Boolean

    /**
     * Mark the whatsapp article placement as consumed
     */
    fun markWhatsAppArticleConsumed()

    /**
     * If [type] it's already dismissed
     */
    fun isDismissed(type: NotificationChannel.RegistrationType): Boolean

    /**
     * Mark the [type] as dismissed
     */
    fun markDismissed(type: NotificationChannel.RegistrationType)

    /**
     * Get the registration placement to display.
     */
    fun getPlacementToDisplay(): NotificationChannel.RegistrationType

    /**
     * Is the WhatsApp item consumed
     */
    fun isWhatsAppArticleConsumed(): Boolean

    /**
     * Increase the primary tag placement count
     */
    fun incrementPrimaryTagCount()

    /**
     * Increase the article-first placement count
     */
    fun incrementArticleCount()

    /**
     * Reset the article count to 0
     */
    fun resetArticleCount()

}
