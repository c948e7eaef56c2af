/*
 * Presenter that adds two calls on the topic-settings repository to the base in-feed presenter: it
 * reads the web URL as the placement id and dismisses the WhatsApp channel placement as a refresh.
 */
package app.infeed

import app.feed.NotificationChannel
import app.repository.TopicSettings as InFeedPlacementRepository
import feed.placement.InFeedPlacementPresenter as BaseInFeedPlacementPresenter

class InFeedPlacementPresenter(
    private val inFeedPlacementRepository: InFeedPlacementRepository,
) : BaseInFeedPlacementPresenter(inFeedPlacementRepository) {

    fun getPlacementId() = inFeedPlacementRepository.getWebUrl()

    fun refreshPlacement() {
        inFeedPlacementRepository.dismissPlacement(NotificationChannel.WhatsAppChannel)
    }
}
