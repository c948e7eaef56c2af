package com.jaltevio.myaccount.ui.webcontent

import na.c_2
import na.d_2
import na.g_2
import qa.f_2

class WebContentStoreProvider(
    private val storeFactory: g_2,
    val webContentExecutor: WebContentStore
) {
    fun createStore(): WebContentContract = WebContentStoreImpl(this)

    private class WebContentStoreImpl(
        provider: WebContentStoreProvider
    ) : WebContentContract, d_2<
        WebContentContract.Intent2,
        WebContentContract.State,
        WebContentContract.Effect
        > by provider.storeFactory.a(
        name = "WebContentStore",
        initialState = WebContentContract.State.Loading,
        bootstrap = BootstrapAction(),
        executor = { provider.webContentExecutor },
        reducer = WebContentReducer
    )

    private object WebContentReducer : c_2<WebContentContract.State, WebContentState> {
        override fun WebContentContract.State.a(
            msg: WebContentState
        ): WebContentContract.State =
            when (msg) {
                WebContentState.Loading ->
                    WebContentContract.State.Empty
                is WebContentState.Content2 ->
                    WebContentContract.State.Show(
                        toolbarTitleId = msg.titleId,
                        url = msg.url
                    )
            }
    }

    private class BootstrapAction : f_2<WebContentAction>() {
        override fun invoke() = b(WebContentAction.Refresh)
    }
}
