/*
 * Creates the real store once, at construction, from the factory's StoreFactory, starting in
 * Loading with the refresh bootstrapper and the shared reducer. Each Store member then goes
 * straight to that inner store, so nothing in this class holds any state of its own.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.welverix.ui.WelveRixStore.WelveRixIntent
import com.jaltevio.welverix.ui.WelveRixStore.WelveRixLabel
import com.jaltevio.welverix.ui.WelveRixStore.WelveRixState
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

/**
 * Forwards every call to the store built by the given [WelveRixStoreFactory].
 */
class WelveRixStoreImpl(
    welveRixStoreFactory: WelveRixStoreFactory
) : WelveRixStore {

    /**
     * The executorFactory lambda returns the existing executor each time it is called rather than
     * creating a new one.
     */
    private val store : Store<WelveRixIntent, WelveRixState, WelveRixLabel> =
        welveRixStoreFactory.storeFactory.create(
            name = "WelveRixStore",
            initialState = WelveRixState.Loading,
            bootstrapper = WelveRixStoreFactory.RefreshAction(),
            executorFactory = {
                welveRixStoreFactory.welveRixExecutor
            },
            reducer = WelveRixStoreFactory.StateReducer
        )

    override fun init() = store.init()
    override fun labels(observer: Observer<WelveRixLabel>): Disposable = store.labels(observer)
    override fun states(observer: Observer<WelveRixState>): Disposable = store.states(observer)
    override fun accept(intent: WelveRixIntent) = store.accept(intent)
    /**
     * Reads the inner store's current state, which stays Loading until the reducer first handles a
     * message.
     */
    override val state: WelveRixState get() = store.state
    override fun dispose() = store.dispose()

}
