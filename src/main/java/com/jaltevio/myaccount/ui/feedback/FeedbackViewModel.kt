package com.jaltevio.myaccount.ui.feedback

import androidx.lifecycle.ViewModel

class FeedbackViewModel(feedbackExecutor: FeedbackExecutor) : ViewModel() {

    private val store: FeedbackStore =
        FeedbackStoreFactory(storeFactory = sa.d_2(ta.b_2()), feedbackExecutor = feedbackExecutor).createStore()
    private val intentMapper: (ViewEvent) -> FeedbackStore.Intent2 = { viewEvent ->
        viewEvent.mapEventToIntent()
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(view: FeedbackFragment, lifecycle: ka.d_2) {
        qa.b_2.c(lifecycle, ma.c_2.CREATE_DESTROY) { bind(this@FeedbackViewModel, view, this) }
    }

    private fun bind(viewModel: FeedbackViewModel, fragment: FeedbackFragment, scope: qa.d_2) {
        scope.a(qa.n_2.b(viewModel.store), fragment)
        scope.c(qa.n_2.a(viewModel.store), fragment::handleSideEffect)
        val viewEvents: j50.g_2<ViewEvent> = qa.o_2.a(fragment)
        // Turns each view event into a store intent on its way to the store
        scope.b(
            object : j50.g_2<FeedbackStore.Intent2> {
                override suspend fun collect(collector: j50.h_2<FeedbackStore.Intent2>) {
                    viewEvents.collect(object : j50.h_2<ViewEvent> {
                        override suspend fun emit(value: ViewEvent) {
                            collector.emit(viewModel.intentMapper(value))
                        }
                    })
                }
            },
            viewModel.store
        )
    }

    private fun ViewEvent.mapEventToIntent(): FeedbackStore.Intent2 =
        when (this) {
            ViewEvent.Back -> FeedbackStore.Intent2.Back
            ViewEvent.Cancel -> FeedbackStore.Intent2.Cancel
            ViewEvent.Retry -> FeedbackStore.Intent2.Retry
            ViewEvent.Start -> FeedbackStore.Intent2.Init
        }
}
