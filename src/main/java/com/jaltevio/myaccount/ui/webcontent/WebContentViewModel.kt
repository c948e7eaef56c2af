package com.jaltevio.myaccount.ui.webcontent

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import qa.a
import qa.b
import qa.c

class WebContentViewModel(
    webContentExecutor: WebContentStore
) : ViewModel(
) {
    private val store = WebContentStoreProvider(sa.d_2(ta.b_2()), webContentExecutor).createStore()
    private val intent: (WebContentEvent) -> WebContentContract.Intent2 = ::mapEventToIntent

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(
        view: WebContentFragment,
        lifecycle: ka.d_2
    ) {
        c(lifecycle, ma.c_2.CREATE_DESTROY) {
            a(b(store), view)
            c(a(store)) { view.handleSideEffect(it) }
            b(a(view).map(intent), store)
        }
    }

    private fun mapEventToIntent(webContentEvent: WebContentEvent) = when (webContentEvent) {
        is WebContentEvent.PolicyTypeSelected ->
            WebContentContract.Intent2.SetupScreen(webContentEvent.policyType)
        WebContentEvent.RefreshRequested ->
            WebContentContract.Intent2.Close
        WebContentEvent.PageLoaded ->
            WebContentContract.Intent2.Refresh
        WebContentEvent.LoadFailed ->
            WebContentContract.Intent2.Back
    }
}
