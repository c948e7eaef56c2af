package app.peldadex

import app.feed.NotificationChannel
import app.feed.NotificationChannel.RegistrationType
import feed.placement.InFeedPlacementPresenter
import app.repository.InFeedPlacementRepository

class RegistrationPresenter(private val inFeedPlacementRepository: InFeedPlacementRepository) :
    InFeedPlacementPresenter(inFeedPlacementRepository) {

    fun register() {
        inFeedPlacementRepository.markShown(NotificationChannel.Registration())
    }

    fun getRegistrationState(): RegistrationType = inFeedPlacementRepository.getRegistrationState()

    fun refresh() {
        inFeedPlacementRepository.refreshRegistrationState(getRegistrationState())
    }
}
