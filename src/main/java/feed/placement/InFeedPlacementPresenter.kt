package feed.placement

import app.config.Audience
import app.feed.NotificationChannel
import app.repository.TopicSettings

/**
 * Presents an in-feed placement that can be shown or dismissed.
 * @param inFeedPlacementRepository Provides the required data source for this case.
 */
open class InFeedPlacementPresenter(
    private val inFeedPlacementRepository: TopicSettings
) {

    /**
     * Gets the placement state of the current user.
     * @return [Audience]
     */
    fun getPlacementState(): Audience {
        return inFeedPlacementRepository.getFlavorStyle()
    }

    /**
     * Marks the in-feed placement as shown.
     *
     * @param type The identifier of the placement experience to flag as shown.
     */
    fun markShown(type: NotificationChannel) {
        inFeedPlacementRepository.trackPlacementShown(type)
    }

    /**
     * Marks the in-feed placement as dismissed.
     *
     * @param type The identifier of the placement experience to flag as dismissed.
     */
    fun dismissPlacement(type: NotificationChannel) {
        inFeedPlacementRepository.dismissPlacement(type)
    }
}
