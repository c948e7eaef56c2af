/*
 * Builds MainStore instances whose Store behaviour is delegated to a store from the injected
 * StoreFactory. That store is named MainStore, starts from an empty MainState and uses the
 * injected executor.
 */
package com.jaltevio.main.ui.main

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class MainStoreFactory(
    private val storeFactory: StoreFactory,
    private val mainExecutor: MainExecutor,
) {

    fun createStore(): MainStore = MainStoreImpl()

    private inner class MainStoreImpl :
        MainStore,
        Store<MainStore.MainIntent, MainStore.MainState, Any> by storeFactory.create(
            name = "MainStore",
            initialState = MainStore.MainState(),
            executorFactory = { mainExecutor }
        )
}
