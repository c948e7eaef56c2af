/*
 * Reads and re-stores the registration placement type through the repository it shares with its
 * base presenter, and marks the registration placement as shown.
 */
package app.peldadex

import app.feed.NotificationChannel
import app.feed.NotificationChannel.RegistrationType
import feed.placement.InFeedPlacementPresenter
import app.repository.TopicSettings as InFeedPlacementRepository

class RegistrationPresenter(private val inFeedPlacementRepository: InFeedPlacementRepository) :
    InFeedPlacementPresenter(inFeedPlacementRepository) {

    fun register() {
        markShown(NotificationChannel.Registration())
    }

    fun getRegistrationState(): RegistrationType = inFeedPlacementRepository.getCurrentPlacementType()

    fun refresh() {
        // Writes back the type just read, so the stored value is set again unchanged.
        inFeedPlacementRepository.setPlacementType(getRegistrationState())
    }
}
