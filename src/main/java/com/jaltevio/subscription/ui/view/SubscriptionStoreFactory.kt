package com.jaltevio.subscription.ui.view

import analytics.PurchaseAnalyticsData
import analytics.PurchaseAnalyticsSource
import com.jaltevio.domain.model.auth.SsoEvent
import dalnevan.PurchaseErrorException
import qa.k_2
import result.Failure
import result.Success

class SubscriptionStoreFactory {
    class NoneIntentFilter(private val block: (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: k_2<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.None) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class CompletedIntentFilter(private val block: (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {
        override fun invoke(store: k_2<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.PurchaseRequest) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class OngoingIntentFilter(private val block: (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: k_2<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.PurchaseOngoing) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class UnsuccessfulIntentFilter(private val block: (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (k_2<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: k_2<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.Unsuccessful) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class CompletedActionFilter(private val block: (k_2<SubscriptionUiState, Message, Effect>, Action) -> Unit) :
        (k_2<SubscriptionUiState, Message, Effect>, Action) -> Boolean {

        override fun invoke(store: k_2<SubscriptionUiState, Message, Effect>, action: Action): Boolean =
            if (action is Action.ListenSubscriptionEvents) {
                block(store, action)
                true
            } else {
                false
            }
    }

    private suspend fun purchaseSubscription(
        store: k_2<SubscriptionUiState, Message, Effect>,
        request: Intent.PurchaseRequest,
        purchaseAnalyticsData: PurchaseAnalyticsData,
        purchaseAnalyticsSource: PurchaseAnalyticsSource,
    ) {
        store.c(Message.PurchaseOngoing)

        when (
            val outcome = subscriptionInternalRepository.purchase(
                activity = request.activity,
                purchasePackage = request.purchasePackage,
                purchaseTriggerMetadata = request.trigger,
            )
        ) {
            is Success -> {
                analyticsTracker.trackSuccess(purchaseAnalyticsData, purchaseAnalyticsSource)
                store.c(Message.PurchaseCompleted(isSuccessful = true))
            }
            is Failure -> {
                val error = outcome.error as PurchaseErrorException
                analyticsTracker.trackFailure(purchaseAnalyticsData, purchaseAnalyticsSource, error.purchasesError.code.code)
                store.c(Message.PurchaseCompleted(isSuccessful = false, error = error))
            }
        }
    }

    private suspend fun onSsoEvent(
        store: k_2<SubscriptionUiState, Message, Effect>,
        event: SsoEvent,
    ) {
        store.c(Message.SsoEvent)
    }
}
