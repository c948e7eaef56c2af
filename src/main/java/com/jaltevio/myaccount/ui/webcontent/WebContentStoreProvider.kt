/*
 * Assembles an MVIKotlin store for the web content screen from an injected factory and executor.
 * The store starts in Loading and its bootstrapper dispatches Refresh. The executor turns intents
 * and that action into messages, and the reducer maps those messages to view states.
 */
package com.jaltevio.myaccount.ui.webcontent

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

internal class WebContentStoreProvider(
    private val storeFactory: StoreFactory,
    val webContentExecutor: WebContentStore
) {
    fun createStore(): WebContentContract = WebContentStoreImpl(this)

    /**
     * Implements the contract by delegating every Store member to the store built from the
     * provider's factory; the executor factory returns the same executor instance on each call.
     */
    private class WebContentStoreImpl(
        provider: WebContentStoreProvider
    ) : WebContentContract, Store<
        WebContentContract.Intent2,
        WebContentContract.State,
        WebContentContract.Effect
        > by provider.storeFactory.create(
        name = "WebContentStore",
        initialState = WebContentContract.State.Loading,
        bootstrapper = BootstrapAction(),
        executorFactory = { provider.webContentExecutor },
        reducer = WebContentReducer
    )

    private object WebContentReducer : Reducer<WebContentContract.State, WebContentState> {
        override fun WebContentContract.State.reduce(
            msg: WebContentState
        ): WebContentContract.State =
            when (msg) {
                // A Loading message yields Empty, not the Loading initial state.
                WebContentState.Loading ->
                    WebContentContract.State.Empty
                is WebContentState.Content ->
                    WebContentContract.State.Show(
                        toolbarTitleId = msg.toolbarTitleId,
                        url = msg.url
                    )
            }
    }

    private class BootstrapAction : CoroutineBootstrapper<WebContentAction>() {
        override fun invoke() = dispatch(WebContentAction.Refresh)
    }
}
