/*
 * Extends the default in-feed placement presenter so that a subscribe click dismisses the
 * Subscription placement through the same repository given to the parent.
 */
package app.teaser2

import app.feed.NotificationChannel
import app.repository.TopicSettings
import feed.placement.InFeedPlacementPresenter as DefaultPresenter

class InFeedPlacementPresenter(inFeedPlacementRepository: TopicSettings) :
    DefaultPresenter(inFeedPlacementRepository) {

    private val placementRepository = inFeedPlacementRepository

    fun onSubscribeClicked() {
        placementRepository.dismissPlacement(NotificationChannel.Subscription)
    }
}
