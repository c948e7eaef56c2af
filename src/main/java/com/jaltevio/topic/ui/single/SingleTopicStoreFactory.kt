/*
 * Builds a single-topic store from an injected MVIKotlin store factory and executor, and hides it
 * behind a class that implements SingleTopicStore by delegating every member. At start, the
 * bootstrapper dispatches one action to the executor. Messages the executor emits reach the
 * reducer, which writes the topic into state.
 */
package com.jaltevio.topic.ui.single

class SingleTopicStoreFactory constructor(
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val singleTopicExecutor: SingleTopicExecutor
) {

    fun createStore(topicKey: String): SingleTopicStore = SingleTopicStoreWrapper(this, topicKey)

    class SingleTopicStoreWrapper(
        factory: SingleTopicStoreFactory,
        topicKey: String,
    ): SingleTopicStore {
        // Each wrapper owns its own inner store, which starts with a state holding only the given
        // key.
        private val store = factory.storeFactory.create(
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

        override fun init() = store.init()
        override fun labels(observer: com.arkivanov.mvikotlin.rx.Observer<SingleTopicStore.SingleTopicLabel>) = store.labels(observer)

        override fun states(observer: com.arkivanov.mvikotlin.rx.Observer<SingleTopicStore.State>): com.arkivanov.mvikotlin.rx.Disposable = store.states(observer)

    }

    // Dispatches the initial action when the store starts
    private class SingleTopicBootstrapper : com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper<TopicEvent>() {
        override fun invoke() {
            dispatch(TopicEvent.Dismissed)
        }
    }

    private object SingleTopicReducer : com.arkivanov.mvikotlin.core.store.Reducer<SingleTopicStore.State, TopicState> {
        /**
         * Every branch keeps topicKey and swaps in the topic carried by the message, so both
         * message kinds change state the same way.
         */
        override fun SingleTopicStore.State.reduce(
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
