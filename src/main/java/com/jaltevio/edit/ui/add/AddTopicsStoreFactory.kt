/*
 * Builds the working topics store by wrapping a library store made from the given StoreFactory. On
 * start a bootstrapper asks the shared executor to load data. The executor's messages pass through
 * a reducer that maps them one-to-one onto the public State, and the wrapper forwards every Store
 * call to the inner store.
 */
package com.jaltevio.edit.ui.add

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.jaltevio.edit.ui.add.AddTopicsStore.Effect
import com.jaltevio.edit.ui.add.AddTopicsStore.Intent2
import com.jaltevio.edit.ui.add.AddTopicsStore.State
import com.jaltevio.edit.ui.add.AddTopicsStore.State.Empty
import com.jaltevio.edit.ui.add.AddTopicsStore.State.LoadTopics
import com.jaltevio.edit.ui.add.AddTopicsStore.State.Show
import com.jaltevio.edit.ui.add.AddTopicsStore.State.ShowFilterData

class AddTopicsStoreFactory(
    private val storeFactory: StoreFactory,
    val addTopicsExecutor: AddTopicsExecutor
) {
    /**
     * Dispatches one LoadData action when the store starts, so the first load needs no intent from
     * the view.
     */
    private class InitAction : CoroutineBootstrapper<DataLoadState>() {
        override fun invoke() {
            dispatch(DataLoadState.LoadData)
        }
    }

    private object AddTopicsReducer : Reducer<State, TopicsState> {
        override fun State.reduce(msg: TopicsState): State {
            // Each executor message becomes the State case of the same name, and an Error message
            // passes its error into State.Error.
            return when (msg) {
                is TopicsState.Empty -> Empty
                is TopicsState.Show -> Show(editItems = msg.editItems)
                is TopicsState.LoadTopics -> LoadTopics(searchBarText = msg.searchBarText, editItems = msg.editItems)
                is TopicsState.ShowFilterData -> ShowFilterData(filterItems = msg.filterItems)

                is TopicsState.Error -> State.Error(t = msg.error!!)
            }
        }
    }

    /**
     * Each call builds a new store, but every store made here shares the one executor passed to
     * this factory.
     */
    fun create(): AddTopicsStore = AddTopicsStoreImpl(this)

    private class AddTopicsStoreImpl(
        factory: AddTopicsStoreFactory
    ) : AddTopicsStore {

        // Starts in Empty, so state observers see Empty until the executor's first message comes
        // through the reducer.
        private val store = factory.storeFactory.create(
            name = "AddTopicsStore",
            initialState = Empty,
            bootstrapper = InitAction(),
            executorFactory = { factory.addTopicsExecutor },
            reducer = AddTopicsReducer
        )

        override fun init() = store.init()
        override fun accept(intent: Intent2) = store.accept(intent)
        override val state: State
            get() = store.state
        override val isDisposed: Boolean
            get() = store.isDisposed
        override fun dispose() = store.dispose()
        override fun states(observer: Observer<State>): Disposable =
            store.states(observer)

        override fun labels(observer: Observer<Effect>): Disposable =
            store.labels(observer)

    }
}
