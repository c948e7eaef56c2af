/*
 * Builds the developer-options store through an MVIKotlin StoreFactory, wiring in a bootstrapper,
 * the supplied executor and a reducer. A private wrapper forwards each Store call to that inner
 * store, so callers see only DeveloperOptionsContract. At startup the bootstrapper dispatches the
 * Default route, the executor loads the history, and the reducer replaces the state with Loaded.
 */
package com.jaltevio.myaccount.ui.devoptions

import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Action
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.State
import com.jaltevio.myaccount.ui.devoptions.HistoryUpdate.HistoryDataUpdated
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

class DeveloperOptionsStoreFactory(
    private val storeFactory: StoreFactory,
    val developerOptionsExecutor: DeveloperOptionsExecutor
) {

    fun create(): DeveloperOptionsContract =
        DeveloperOptionsStoreImpl(this)

    private class DeveloperOptionsStoreImpl(enclosingClass: DeveloperOptionsStoreFactory) :
        DeveloperOptionsContract {

        // The executorFactory returns the same executor field on every call, so every store
        // created by one factory shares a single executor.
        private val store: Store<Intent2, State, Action> =
            enclosingClass.storeFactory.create(
                name = "DeveloperOptionsStore",
                initialState = State.Initial,
                bootstrapper = BootstrapperImpl(),
                executorFactory = { enclosingClass.developerOptionsExecutor },
                reducer = StateReducer
            )

        override val state: State
            get() = store.state

        override fun init() { store.init() }

        override fun dispose() { store.dispose() }

        override fun labels(observer: Observer<Action>): Disposable = store.labels(observer)

        override fun states(observer: Observer<State>): Disposable = store.states(observer)

        override fun accept(intent: Intent2) {
            store.accept(intent)
        }
    }

    private class BootstrapperImpl :
        CoroutineBootstrapper<DeveloperOptionsRoute>() {
        override fun invoke() {
            // Default is the only route dispatched, so it is what triggers the executor's startup
            // load.
            dispatch(DeveloperOptionsRoute.Default)
        }
    }

    private object StateReducer : Reducer<State, HistoryUpdate> {
        /**
         * HistoryDataUpdated is the only message, so each update builds a new Loaded state and
         * ignores the previous one.
         */
        override fun State.reduce(msg: HistoryUpdate): State =
            when (msg) {
                is HistoryDataUpdated -> State.Loaded(msg.urls, msg.titles)
            }
    }
}
