package app.infeed

import app.feed.NotificationChannel
import app.repository.InFeedPlacementRepository
import feed.placement.BaseInFeedPlacementPresenter

class InFeedPlacementPresenter(
    private val inFeedPlacementRepository: InFeedPlacementRepository,
) : BaseInFeedPlacementPresenter(inFeedPlacementRepository) {

    fun getPlacementId() = inFeedPlacementRepository.fetchPlacementId()

    fun refreshPlacement() {
        inFeedPlacementRepository.setNotificationChannel(NotificationChannel.WhatsAppChannel)
    }
}
