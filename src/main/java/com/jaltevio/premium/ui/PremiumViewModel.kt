/*
 * Turns premium-screen intents into analytics calls, one-off navigation events and repository
 * work, and exposes a combined subscription state. The screen calls dispatch, which routes each
 * intent. Navigation goes through publish into the events flow. subscriptionState merges two
 * purchase flows with feature flags read from config, and all of it runs in viewModelScope.
 */
package com.jaltevio.premium.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.AccountSession
import app.analytics3.PlaybackListener
import app.config.ContentSection
import config.FlavorConfig
import app.repository.AppConfig
import app.repository.TopicRepository
import app.subscription.SubscriptionAccessor
import com.jaltevio.domain.util.SubscriptionTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PremiumViewModel(
    private val configRepository: AppConfig,
    private val flavorConfig: FlavorConfig,
    private val purchasesRepository: SubscriptionAccessor,
    private val subscriptionRepository: AccountSession,
    private val topicRepository: TopicRepository,
    private val analyticsTracker: PlaybackListener,
) : ViewModel() {
    /**
     * It has no replay or buffer, so an event emitted while nothing collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val eventChannel = MutableSharedFlow<PremiumEvent>()
    val events: SharedFlow<PremiumEvent> = eventChannel.asSharedFlow()

    /**
     * Until the combined flow emits, readers see a seed whose isSubscribed comes from isSignedIn
     * on the account session rather than from the purchase flows, with purchaseState left at its
     * default. WhileSubscribed with no timeout stops the upstream as soon as the last collector
     * leaves.
     */
    val subscriptionState: StateFlow<PremiumState> = createSubscriptionState()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            PremiumState(
                publicationName = flavorConfig.publicationName,
                data = buildFeatures(configRepository),
                isSubscribed = subscriptionRepository.isSignedIn(),
            ),
        )

    private fun publish(event: PremiumEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * combine emits only after both purchase flows have produced a value, then on every change.
     * Feature data is rebuilt from config on each emission, so config changes appear only when a
     * purchase flow emits.
     */
    private fun createSubscriptionState(): Flow<PremiumState> = combine(
        purchasesRepository.isSubscribed(),
        purchasesRepository.observeSubscriptionState(),
    ) { isSubscribed, purchaseState ->
        PremiumState(
            publicationName = flavorConfig.publicationName,
            data = buildFeatures(configRepository),
            isSubscribed = isSubscribed,
            purchaseState = purchaseState,
        )
    }

    /**
     * Only the three listed triggers make an analytics call; any other trigger passes silently,
     * and dispatch still publishes the event.
     */
    private fun trackTrigger(trigger: SubscriptionTrigger) {
        when (trigger) {
            SubscriptionTrigger.NEWS_DIGEST -> analyticsTracker.onPlaybackPaused()
            SubscriptionTrigger.MEN_EDIT -> analyticsTracker.onPlaybackStarted()
            SubscriptionTrigger.CROSSWORDS -> analyticsTracker.onPlaybackStopped()
            else -> Unit
        }
    }

    fun dispatch(intent: PremiumIntent) {
        when (intent) {
            PremiumIntent.TrackPremiumTabOpened -> analyticsTracker.onPlaybackEnded()
            is PremiumIntent.OpenPremiumTopic -> {
                analyticsTracker.onPlaybackStarted()
                // The lookup uses the topic URL; for example, an empty result with destination
                // "puzzles" gives the key "premium_puzzles".
                val key = configRepository.getPremiumTopicKey(intent.topicUrl)
                // Falls back to a key built from the destination when none is configured
                val topicKey = key.takeIf { it.isNotEmpty() }
                    ?: "premium_${intent.destination}"
                publish(
                    PremiumEvent.OpenPremiumTopic(
                        topicName = intent.topicName,
                        topicKey = topicKey,
                    ),
                )
            }

            is PremiumIntent.UpdatePremiumTopics -> {
                // The filter reads each pair's second value as a URL. updatePremiumItems is still
                // called when nothing is left, with an empty list.
                viewModelScope.launch {
                    // Only topics without a configured key are passed on
                    val itemsWithoutKeys = intent.premiumTopicsItems
                        .filter { configRepository.getPremiumTopicKey(it.second).isEmpty() }
                    topicRepository.updatePremiumItems(itemsWithoutKeys)
                }
            }

            PremiumIntent.OpenWelveRix -> {
                analyticsTracker.onPlaybackPaused()
                publish(PremiumEvent.OpenWelveRix)
            }

            PremiumIntent.OpenPuzzles -> {
                analyticsTracker.onPlaybackStopped()
                publish(PremiumEvent.OpenPuzzles)
            }

            is PremiumIntent.OpenSubscription -> {
                trackTrigger(intent.trigger)
                publish(PremiumEvent.OpenSubscription(intent.trigger))
            }

            // No event is published; this only asks the purchases accessor to reload the active
            // subscription.
            PremiumIntent.SubscriptionSuccessHandled -> {
                viewModelScope.launch {
                    purchasesRepository.loadActiveSubscription()
                }
            }
        }
    }

    /**
     * Each has-flag comes from isSectionEnabled, while titles and URLs are copied as read, even
     * when their section is disabled.
     */
    private fun buildFeatures(configRepository: AppConfig): PremiumState.PremiumData = PremiumState.PremiumData(
        premiumTabTitle = configRepository.premiumTabTitle,
        premiumTabSubtitle = configRepository.premiumTabSubtitle,
        hasWelveRix = configRepository.isSectionEnabled(ContentSection.NEWS_BRIEFING),
        hasEditTopic = configRepository.isSectionEnabled(ContentSection.EDITORIAL),
        premiumEditName = configRepository.premiumEditName,
        editorialUrl = configRepository.editorialUrl,
        hasExclusiveOffers = configRepository.isSectionEnabled(ContentSection.EXCLUSIVE_OFFERS),
        exclusiveOffersUrl = configRepository.exclusiveOffersUrl,
        hasPuzzles = configRepository.isSectionEnabled(ContentSection.PUZZLES),
        puzzlesUrl = configRepository.puzzlesUrl,
        hasTextToSpeech = configRepository.isSectionEnabled(ContentSection.TEXT_TO_SPEECH),
        hasAdFree = configRepository.isSectionEnabled(ContentSection.AD_FREE),
    )
}
