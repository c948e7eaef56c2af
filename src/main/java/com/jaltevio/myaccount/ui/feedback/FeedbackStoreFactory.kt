/*
 * Builds the feedback store by passing the injected FeedbackExecutor and a reducer to an MVIKotlin
 * StoreFactory, then wraps the result in a class that forwards each overridden Store member to it.
 * The reducer returns its input state unchanged, so the state stays Initial for the store's whole
 * life.
 */
package com.jaltevio.myaccount.ui.feedback

class FeedbackStoreFactory(
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    val feedbackExecutor: FeedbackExecutor
) {

    fun createStore(): FeedbackStore = FeedbackStoreImpl(this)

    // There are no messages, so reducing can never match a branch
    private object FeedbackReducer : com.arkivanov.mvikotlin.core.store.Reducer<FeedbackStore.State, FeedbackMsg> {
        override fun FeedbackStore.State.reduce(msg: FeedbackMsg): FeedbackStore.State =
            when (msg) { else -> this }
    }

    class FeedbackStoreImpl(factory: FeedbackStoreFactory) : FeedbackStore {

        private val store = factory.storeFactory.create(
            name = "FeedbackStore",
            initialState = FeedbackStore.State.Initial,
            bootstrapper = null,
            executorFactory = { factory.feedbackExecutor },
            reducer = FeedbackReducer
        )

        override fun init() = store.init()

        override fun labels(observer: com.arkivanov.mvikotlin.rx.Observer<FeedbackStore.Effect>): com.arkivanov.mvikotlin.rx.Disposable =
            store.labels(observer)

        override fun states(observer: com.arkivanov.mvikotlin.rx.Observer<FeedbackStore.State>): com.arkivanov.mvikotlin.rx.Disposable =
            store.states(observer)

        override fun accept(intent: FeedbackStore.Intent2) {
            store.accept(intent)
        }

        override val state: FeedbackStore.State
            get() = store.state

        override fun dispose() {
            store.dispose()
        }
    }
}
