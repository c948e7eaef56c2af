package com.jaltevio.myaccount.ui.feedback

class FeedbackStoreFactory(
    private val storeFactory: na.g_2,
    val feedbackExecutor: FeedbackExecutor
) {

    fun createStore(): FeedbackStore = FeedbackStoreImpl(this)

    // There are no messages, so reducing can never match a branch
    private object FeedbackReducer : na.c_2<FeedbackStore.State, FeedbackMsg> {
        override fun FeedbackStore.State.a(msg: FeedbackMsg): FeedbackStore.State =
            when (msg) {}
    }

    class FeedbackStoreImpl(factory: FeedbackStoreFactory) : FeedbackStore {

        private val store = factory.storeFactory.a(
            name = "FeedbackStore",
            state = FeedbackStore.State.Initial,
            bootstrapper = null,
            executor = { factory.feedbackExecutor },
            reducer = FeedbackReducer
        )

        override fun b() = store.b()

        override fun c(observer: ua.b_2<FeedbackStore.Effect>): ua.a_2 =
            store.c(observer)

        override fun e(observer: ua.b_2<FeedbackStore.State>): ua.a_2 =
            store.e(observer)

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
