/*
 * Builds the real store through the factory's storeFactory and forwards every Store member to it.
 * Callers therefore see only the SavedArticlesStore type. The inner store starts in Loading and is
 * bootstrapped with InitialLoadAction. It takes its executor and reducer from the factory.
 */
package com.jaltevio.savedarticles.ui

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.rx.Observer

class SavedArticlesStoreImpl(
    factory: SavedArticlesStoreFactory,
    autoInit: Boolean
) : SavedArticlesStore,
    Store<SavedArticlesStore.Intent2, SavedArticlesStore.State, SavedArticlesStore.NavEvent> {

    /**
     * Each override below only delegates to store. The store property is declared after these
     * members, but it is set during construction, before any of them can run.
     */
    override fun dispose() = store.dispose()

    override val state: SavedArticlesStore.State
        get() = store.state

    override fun init() = store.init()

    override fun labels(observer: Observer<SavedArticlesStore.NavEvent>) = store
        .labels(observer)

    override fun states(observer: Observer<SavedArticlesStore.State>) = store
        .states(observer)

    override fun accept(intent: SavedArticlesStore.Intent2) {
        store.accept(intent)
    }

    /**
     * The arguments are, in order: the store name, autoInit, the initial state, the bootstrapper,
     * the executor supplier and the reducer. With autoInit false, init() must be called before the
     * bootstrapper runs.
     */
    private val store = factory.storeFactory.create(
        "SavedArticlesStore",
        autoInit,
        SavedArticlesStore.State.Loading,
        SavedArticlesStoreFactory.InitialLoadAction(),
        { factory.savedArticlesExecutor },
        SavedArticlesStoreFactory.SavedArticlesReducer
    )
}
