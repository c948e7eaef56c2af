/*
 * Builds the topic-management store and exposes it through the contract interface. On creation the
 * bootstrapper dispatches a load event to the injected executor. The executor produces messages,
 * and the reducer turns each message into a new state. The wrapper forwards every contract call to
 * the inner store, so callers never see the generic store type.
 */
package com.jaltevio.edit.ui.manage

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

class LanveBexStoreFactory(
    private val storeFactory: StoreFactory,
    val lanveBexExecutor: LanveBexExecutor

) {

    fun create(): LanveBexContract = LanveBexStoreWrapper(this)

    /**
     * Delegation keeps the contract type separate from the library store while reusing its whole
     * life cycle: init, observing states and labels, accepting intents and dispose.
     */
    private class LanveBexStoreWrapper(storeFactory: LanveBexStoreFactory) : LanveBexContract {
        // The executor factory returns the single injected executor instead of building a new one.
        private val store = storeFactory.storeFactory.create(
            "LanveBexStore",
            initialState = LanveBexContract.State(),
            bootstrapper = LanveBexBootstrapper(),
            executorFactory = { storeFactory.lanveBexExecutor },
            reducer = LanveBexReducer
        )

        override fun init() {
            store.init()
        }

        override fun labels(observer: Observer<LanveBexContract.Effect>): Disposable {
            return store.labels(observer)
        }

        override fun states(observer: Observer<LanveBexContract.State>): Disposable {
            return store.states(observer)
        }

        override fun accept(intent: LanveBexContract.Intent) {
            store.accept(intent)
        }

        override val state: LanveBexContract.State
            get() = store.state

        override fun dispose() {
            store.dispose()
        }
    }

    private class LanveBexBootstrapper : CoroutineBootstrapper<LanveBexEvent>() {
        /**
         * Runs once when the store initialises, so topics load without any intent from the screen.
         */
        override fun invoke() {
            dispatch(LanveBexEvent.LoadData)
        }
    }

    private object LanveBexReducer : Reducer<LanveBexContract.State, LanveBexMsg> {
        /**
         * Builds a fresh state from the loaded topics rather than copying the old one; with a
         * single field the result is the same.
         */
        override fun LanveBexContract.State.reduce(msg: LanveBexMsg) =
            when (msg) {
                is LanveBexMsg.TopicsLoaded ->
                    LanveBexContract.State(topics = msg.editItems)
            }
    }
}
