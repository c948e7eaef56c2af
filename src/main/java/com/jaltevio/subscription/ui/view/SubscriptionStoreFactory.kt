/*
 * Builds an MVIKotlin store for a subscription screen that loads purchase offerings, runs
 * purchases and follows login changes. createStore returns a wrapper that creates its inner store
 * from the factory-level bootstrapper, executor and reducer. On start, the bootstrapper sends one
 * action, which makes the executor fetch offerings and begin watching auth events. Screen events
 * go to the executor, which reports analytics, calls the subscription repository on coroutines and
 * sends Message2 values that the reducer folds into SubscriptionUiState; Dismiss leaves as a
 * SideEffect label. Every store made by one factory shares that factory's fields, including its
 * single SSO job.
 */
package com.jaltevio.subscription.ui.view

import android.app.Activity
import app.analytics3.SubscriptionTerm
import com.jaltevio.domain.util.SubscriptionTrigger
import com.revenuecat.purchases.Package
import com.jaltevio.domain.model.auth.SsoEvent
import dalnevan.PurchaseErrorException
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import result.Failure
import result.Success
import app.analytics3.SubscriptionListener
import app.domain.Availability
import app.subscription.SubscriptionAccessor
import auth2.SessionManager2
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.jaltevio.subscription.ui.toPackageKind
import com.jaltevio.subscription.ui.toTriggerSource
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import subscription.SubscriptionStore

class SubscriptionStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val loginRepository: SessionManager2,
    internal val subscriptionInternalRepository: SubscriptionAccessor,
    internal val analyticsTracker: SubscriptionListener,
    private val mainDispatcher: CoroutineDispatcher,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val networkChecker: Availability
) {
    /**
     * Wraps a handler as a predicate. For Intent.None it runs block and returns true; for any
     * other intent it returns false without calling block, so several filters can be tried in
     * turn.
     */
    class NoneIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.None) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    /**
     * Same pattern as NoneIntentFilter, but it matches Intent.PurchaseRequest.
     */
    class CompletedIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {
        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.PurchaseRequest) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    /**
     * Same pattern as NoneIntentFilter, matching Intent.PurchaseOngoing.
     */
    class OngoingIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.PurchaseOngoing) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    /**
     * Same pattern as NoneIntentFilter, matching Intent.Unsuccessful.
     */
    class UnsuccessfulIntentFilter(private val block: (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Unit) : (CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, Intent) -> Boolean {

        override fun invoke(store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>, intent: Intent): Boolean =
            if (intent is Intent.Unsuccessful) {
                block(store, intent)
                true
            } else {
                false
            }
    }

    /**
     * Action counterpart of the intent filters: block runs and true is returned only for
     * Action.ListenSubscriptionEvents.
     */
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

    /**
     * Runs one purchase through the repository and reports progress as Message values:
     * PurchaseOngoing first, then PurchaseCompleted with the outcome. Analytics are recorded for
     * both success and failure.
     */
    private suspend fun purchaseSubscription(
        store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>,
        request: Intent.PurchaseRequest,
        purchaseAnalyticsData: SubscriptionTrigger,
        purchaseAnalyticsSource: SubscriptionTerm,
    ) {
        store.dispatch(Message.PurchaseOngoing)

        when (
            val outcome = subscriptionInternalRepository.purchase(
                activity = request.activity,
                packageToPurchase = request.purchasePackage,
                trigger = request.trigger,
            )
        ) {
            is Success -> {
                analyticsTracker.trackSuccess(purchaseAnalyticsData, purchaseAnalyticsSource)
                store.dispatch(Message.PurchaseCompleted(isSuccessful = true))
            }
            is Failure -> {
                // The Failure branch requires the error to be a PurchaseErrorException. Any other
                // type makes this cast throw ClassCastException before the failure is tracked or
                // dispatched.
                val error = outcome.error as PurchaseErrorException
                analyticsTracker.trackFailed(purchaseAnalyticsData, purchaseAnalyticsSource, error.purchasesError.code.code)
                store.dispatch(Message.PurchaseCompleted(isSuccessful = false, error = error))
            }
        }
    }

    /**
     * Turns any SSO event into a plain Message.SsoEvent without reading the event's contents.
     */
    private suspend fun onSsoEvent(
        store: CoroutineExecutorScope<SubscriptionUiState, Message, Effect>,
        event: SsoEvent,
    ) {
        store.dispatch(Message.SsoEvent)
    }

    /**
     * Action type for the live store; its single object is what the bootstrapper sends.
     */
    private sealed class Intent2 {
        data object ListenSubscriptionEvents : Intent2()
    }

    private sealed class Message2 {
        data object Loading : Message2()
        /**
         * The success flag is carried, but the reducer reads only offerings and exception, so a
         * failed fetch shows up as a non-null offeringsFetchError.
         */
        data class OfferingsLoaded(
            val isSuccessful: Boolean,
            val offerings: Offerings? = null,
            val exception: PurchaseErrorException? = null
        ) : Message2()

        data object PurchaseOngoing : Message2()
        data class PurchaseCompleted(
            val isSuccessful: Boolean,
            val exception: PurchaseErrorException? = null
        ) : Message2()

        data object SsoEvent : Message2()
        data object ResetPurchaseState : Message2()
        data object NetworkNotAvailable : Message2()
    }

    /**
     * Delegates each Store member to an inner store built when the wrapper is constructed. The
     * initial isLoggedIn and isConnected are therefore read at that moment, not when the factory
     * is made.
     */
    inner class SubscriptionStoreWrapper : SubscriptionStore,
        Store<SubscriptionEvent, SubscriptionUiState, SideEffect> {
        /**
         * bootstrapper, executorFactory and reducer are outer-class properties declared below.
         * They are already set when createStore builds a wrapper, because the factory's property
         * initializers finish during its constructor.
         */
        private val store =
            storeFactory.create(
                name = "SubscriptionStore",
                initialState = SubscriptionUiState(
                    isLoggedIn = loginRepository.isLoggedIn,
                    isConnected = networkChecker.isAvailable()
                ),
                bootstrapper = bootstrapper,
                executorFactory = executorFactory,
                reducer = reducer
            )

        override val state: SubscriptionUiState
            get() = store.state

        override fun accept(intent: SubscriptionEvent) = store.accept(intent)
        override fun states(observer: Observer<SubscriptionUiState>): Disposable {
            return store.states(observer)
        }

        override fun labels(observer: Observer<SideEffect>): Disposable {
            return store.labels(observer)
        }

        override fun init() = store.init()

        override fun dispose() {
            store.dispose()
        }
    }

    // Starts loading offerings and listening for SSO events as soon as the store is created
    private val bootstrapper = coroutineBootstrapper<Intent2.ListenSubscriptionEvents> {
        dispatch(Intent2.ListenSubscriptionEvents)
    }

    /**
     * Handlers run on mainDispatcher. Long work is started with launch, so each handler returns at
     * once and results come back through dispatch.
     */
    private val executorFactory = coroutineExecutorFactory<
            SubscriptionEvent,
            Intent2,
            SubscriptionUiState,
            Message2,
            SideEffect>(mainDispatcher) {

        // Offerings are requested before the SSO listener starts. Both calls return right away
        // because each only dispatches and launches coroutines.
        onAction<Intent2.ListenSubscriptionEvents> {
            loadOfferings()
            listenSsoEvents()
        }

        // Refresh goes through the same network check, so with no network it only marks the state
        // disconnected.
        onIntent<SubscriptionEvent.Refresh> {
            loadOfferings()
        }

        onIntent<SubscriptionEvent.Purchase> { metadata ->
            val triggerSource = metadata.trigger.toTriggerSource()
            val packageKind = metadata.pkg.packageType.toPackageKind()
            // Payment-triggered analytics are sent before the coroutine starts, so they are
            // recorded even when the purchase later fails.
            analyticsTracker.trackPaymentTriggered(triggerSource, packageKind)
            launch {
                dispatch(Message2.PurchaseOngoing)
                // The trigger source computed for analytics is also passed to the repository as
                // the purchase trigger.
                when (val result = subscriptionInternalRepository.purchase(metadata.activity, metadata.pkg, triggerSource)) {
                    is Success -> dispatch(Message2.PurchaseCompleted(true))
                    is Failure -> dispatch(Message2.PurchaseCompleted(false, exception = result.error))
                }
            }
        }

        onIntent<SubscriptionEvent.Dismiss> {
            // Dismiss changes no state; it is only published as a label for the observer to
            // handle.
            publish(SideEffect.Dismiss)
        }
        onIntent<SubscriptionEvent.PurchaseReset> {
            // Reset only clears a finished purchase. With purchaseState Ongoing the event is
            // ignored, while Completed or Unsuccessful go back to None.
            if (state.purchaseState is SubscriptionUiState.PurchaseState.Completed ||
                state.purchaseState is SubscriptionUiState.PurchaseState.Unsuccessful
            ) {
                dispatch(Message2.ResetPurchaseState)
            }
        }
    }

    private val reducer: Reducer<SubscriptionUiState, Message2> = Reducer { message ->
        when (message) {
            // Loading is sent only after the network check has passed. It therefore sets
            // isConnected back to true and clears any previous offerings, fetch error and purchase
            // state before a new fetch.
            Message2.Loading -> copy(
                isLoading = true,
                isConnected = true,
                purchaseState = SubscriptionUiState.PurchaseState.None,
                offerings = null,
                offeringsFetchError = null
            )

            Message2.PurchaseOngoing -> copy(purchaseState = SubscriptionUiState.PurchaseState.Ongoing)
            is Message2.OfferingsLoaded -> this.copy(
                isLoading = false,
                offerings = message.offerings,
                offeringsFetchError = message.exception?.purchasesError
            )

            is Message2.PurchaseCompleted -> this.copy(
                isLoading = false,
                purchaseState = if (message.isSuccessful) {
                    SubscriptionUiState.PurchaseState.Completed
                } else {
                    // A failed purchase keeps only the purchasesError from the exception; a null
                    // exception gives Unsuccessful(null).
                    SubscriptionUiState.PurchaseState.Unsuccessful(message.exception?.purchasesError)
                }
            )

            // isLoggedIn is re-read from the session manager when this message is reduced; the
            // message itself carries no login data.
            Message2.SsoEvent -> this.copy(
                isLoading = false,
                isLoggedIn = loginRepository.isLoggedIn
            )

            Message2.ResetPurchaseState -> this.copy(purchaseState = SubscriptionUiState.PurchaseState.None)
            // Offerings and purchase state are left as they were; only the connection and loading
            // flags change.
            Message2.NetworkNotAvailable -> this.copy(isConnected = false, isLoading = false)
        }
    }

    /**
     * This job belongs to the factory, not to a store, so every store this factory creates shares
     * it. Starting a listener in one store cancels the listener started by another.
     */
    private var ssoJob: Job? = null

    // Only one SSO listener may be active at a time
    private fun CoroutineExecutorScope<SubscriptionUiState, Message2, SideEffect>.listenSsoEvents() {
        ssoJob?.cancel()
        // launchIn starts collection as a child of this launched job, so cancelling ssoJob also
        // stops collection. flowOn moves only the upstream auth flow to ioDispatcher; dispatch in
        // onEach runs in the executor's context.
        ssoJob = launch {
            loginRepository.observeAuthEvents()
                .flowOn(ioDispatcher)
                .onEach { dispatch(Message2.SsoEvent) }
                .launchIn(this)
        }
    }

    private fun CoroutineExecutorScope<SubscriptionUiState, Message2, SideEffect>.loadOfferings() {
        // The network is checked once, before the request, so a connection lost during the fetch
        // surfaces only as an OfferingsLoaded failure.
        if (!networkChecker.isAvailable()) {
            dispatch(Message2.NetworkNotAvailable)
            return
        }
        // Loading is dispatched synchronously, so the state shows progress before the fetch
        // coroutine starts.
        dispatch(Message2.Loading)
        launch {
            when (val result = subscriptionInternalRepository.loadOfferings()) {
                is Success -> dispatch(Message2.OfferingsLoaded(true, offerings = result.value))
                is Failure -> dispatch(Message2.OfferingsLoaded(false, exception = result.error))
            }
        }
    }

    /**
     * Each call builds a new wrapper and so a new inner store, but all of them share this
     * factory's SSO job.
     */
    fun createStore(): SubscriptionStore = SubscriptionStoreWrapper()

    /**
     * Intent, Action, Message and Effect are the types used by the filter classes and
     * purchaseSubscription; the store built here uses SubscriptionEvent, Intent2, Message2 and
     * SideEffect instead.
     */
    sealed class Intent {
        data object None : Intent()
        data class PurchaseRequest(val activity: Activity, val purchasePackage: Package, val trigger: SubscriptionTrigger) : Intent()
        data object PurchaseOngoing : Intent()
        data object Unsuccessful : Intent()
    }

    sealed class Action {
        data object ListenSubscriptionEvents : Action()
    }

    sealed class Message {
        data object PurchaseOngoing : Message()
        /**
         * Unlike Message2.PurchaseCompleted, this message stores the failure cause under the name
         * error.
         */
        data class PurchaseCompleted(val isSuccessful: Boolean, val error: PurchaseErrorException? = null) : Message()
        data object SsoEvent : Message()
    }

    sealed class Effect
}
