package com.jaltevio.subscription.ui.view

import analytics.PurchaseAnalyticsData
import analytics.PurchaseAnalyticsSource
import com.jaltevio.domain.model.auth.SsoEvent
import dalnevan.PurchaseErrorException
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import result.Failure
import result.Success

class SubscriptionStoreFactory {
    class NoneIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.None) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class CompletedIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {
        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.PurchaseRequest) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class OngoingIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.PurchaseOngoing) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class UnsuccessfulIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.Unsuccessful) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    class CompletedActionFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Action) -> Unit) :
        (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Action) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, action: Action): Boolean =
            if (action is Action.ListenSubscriptionEvents) {
                block(store, action)
                true
            } else {
                false
            }
    }

    private suspend fun purchaseSubscription(
        store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>,
        request: Intent.PurchaseRequest,
        purchaseAnalyticsData: PurchaseAnalyticsData,
        purchaseAnalyticsSource: PurchaseAnalyticsSource,
    ) {
        store.dispatch(Message.PurchaseOngoing)

        when (
            val outcome = subscriptionInternalRepository.purchase(
                activity = request.activity,
                purchasePackage = request.purchasePackage,
                purchaseTriggerMetadata = request.trigger,
            )
        ) {
            is Success -> {
                analyticsTracker.trackSuccess(purchaseAnalyticsData, purchaseAnalyticsSource)
                store.dispatch(Message.PurchaseCompleted(isSuccessful = true))
            }
            is Failure -> {
                val error = outcome.error as PurchaseErrorException
                analyticsTracker.trackFailure(purchaseAnalyticsData, purchaseAnalyticsSource, error.purchasesError.code.code)
                store.dispatch(Message.PurchaseCompleted(isSuccessful = false, error = error))
            }
        }
    }

    private suspend fun onSsoEvent(
        store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>,
        event: SsoEvent,
    ) {
        store.dispatch(Message.SsoEvent)
    }
}
