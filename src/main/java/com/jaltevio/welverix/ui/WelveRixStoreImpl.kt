package com.jaltevio.welverix.ui

import com.jaltevio.welverix.ui.WelveRixStore.WelveRixIntent
import com.jaltevio.welverix.ui.WelveRixStore.WelveRixLabel
import com.jaltevio.welverix.ui.WelveRixStore.WelveRixState
import na.d_2
import ua.a_2
import ua.b_2

/**
 * Forwards every call to the store built by the given [WelveRixStoreFactory].
 */
class WelveRixStoreImpl(
    welveRixStoreFactory: WelveRixStoreFactory
) : WelveRixStore {

    private val store : d_2<WelveRixIntent, WelveRixState, WelveRixLabel> =
        welveRixStoreFactory.storeFactory.a(
            name = "WelveRixStore",
            initialState = WelveRixState.Loading,
            bootstrapper = WelveRixStoreFactory.RefreshAction(),
            executorFactory = {
                welveRixStoreFactory.welveRixExecutor
            },
            reducer = WelveRixStoreFactory.StateReducer
        )

    override fun b() = store.b()
    override fun c(observer: b_2<WelveRixLabel>): a_2 = store.c(observer)
    override fun e(observer: b_2<WelveRixState>): a_2 = store.e(observer)
    override fun accept(intent: WelveRixIntent) = store.accept(intent)
    override val state: WelveRixState get() = store.state
    override fun dispose() = store.dispose()

}
