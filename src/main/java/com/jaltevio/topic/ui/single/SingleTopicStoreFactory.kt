package com.jaltevio.topic.ui.single

class SingleTopicStoreFactory constructor(
    private val storeFactory: na.g_2,
    private val singleTopicExecutor: SingleTopicExecutor
) {

    fun createStore(topicKey: String): SingleTopicStore = SingleTopicStoreWrapper(this, topicKey)

    class SingleTopicStoreWrapper(
        factory: SingleTopicStoreFactory,
        topicKey: String,
    ): SingleTopicStore {
        private val store = factory.storeFactory.a(
            name = "SingleTopicStore",
            initialState = SingleTopicStore.State(topicKey),
            bootstrapper = SingleTopicBootstrapper(),
            executorFactory = { factory.singleTopicExecutor},
            reducer = SingleTopicReducer
        )

        override fun accept(intent: SingleTopicStore.SingleTopicIntent) {
            store.accept(intent)
        }
        override val state: SingleTopicStore.State
            get() = store.state

        override fun dispose() = store.dispose()

        override fun b() = store.b()
        override fun c(observer: ua.b_2<SingleTopicStore.SingleTopicLabel>) = store.c(observer)

        override fun e(observer: ua.b_2<SingleTopicStore.State>): ua.a_2 = store.e(observer)

    }

    // Dispatches the initial action when the store starts
    private class SingleTopicBootstrapper : qa.f_2<TopicEvent>() {
        override fun invoke() {
            b(TopicEvent.Dismissed)
        }
    }

    private object SingleTopicReducer : na.c_2<SingleTopicStore.State, TopicState> {
        override fun SingleTopicStore.State.a(
            msg: TopicState
        ): SingleTopicStore.State {
            return when (msg) {
                is TopicState.TopicLoaded -> {
                    copy(topic = msg.topic)
                }
                is TopicState.TopicFlipped -> {
                    copy(topic = msg.topic)
                }
            }
        }
    }
}
