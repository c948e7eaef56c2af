package app.teaser2

import app.feed.NotificationChannel
import app.repository.TopicSettings
import app.teaser.DefaultPresenter

class InFeedPlacementPresenter(inFeedPlacementRepository: TopicSettings) :
    DefaultPresenter(inFeedPlacementRepository) {

    private val placementRepository = inFeedPlacementRepository

    fun onSubscribeClicked() {
        placementRepository.updatePlacementState(NotificationChannel.Subscription)
    }
}
