/*
 * Hosts the feedback store in an Android ViewModel and wires it to a FeedbackFragment. Store
 * states go to the fragment, labels go to its handleSideEffect, and the fragment's view events are
 * mapped to intents and fed back into the store. The bindings follow the lifecycle passed to
 * onViewCreated, while the store is disposed only in onCleared.
 */
package com.jaltevio.myaccount.ui.feedback

import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

class FeedbackViewModel(feedbackExecutor: FeedbackExecutor) : ViewModel() {

    private val store: FeedbackStore =
        FeedbackStoreFactory(storeFactory = com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()), feedbackExecutor = feedbackExecutor).createStore()
    private val intentMapper: (ViewEvent) -> FeedbackStore.Intent2 = { viewEvent ->
        viewEvent.mapEventToIntent()
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(view: FeedbackFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
        // With CREATE_DESTROY, the bindings start when the given lifecycle is created and stop
        // when it is destroyed. The store outlives them, so a recreated view can bind again.
        com.arkivanov.mvikotlin.extensions.coroutines.bind(lifecycle, com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode.CREATE_DESTROY) { bind(this@FeedbackViewModel, view, this) }
    }

    private fun bind(viewModel: FeedbackViewModel, fragment: FeedbackFragment, scope: com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder) {
        with(scope) { viewModel.store.states bindTo fragment }
        with(scope) { viewModel.store.labels bindTo { fragment.handleSideEffect(it) } }
        val viewEvents: kotlinx.coroutines.flow.Flow<ViewEvent> = fragment.events
        // Turns each view event into a store intent on its way to the store
        with(scope) {
            object : kotlinx.coroutines.flow.Flow<FeedbackStore.Intent2> {
                override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FeedbackStore.Intent2>) {
                    viewEvents.collect(object : kotlinx.coroutines.flow.FlowCollector<ViewEvent> {
                        override suspend fun emit(value: ViewEvent) {
                            collector.emit(viewModel.intentMapper(value))
                        }
                    })
                }
            } bindTo
            viewModel.store
        }
    }

    /**
     * The when is exhaustive over the sealed ViewEvent, so adding a subclass breaks compilation
     * until it is mapped. Start becomes Init rather than an intent of the same name.
     */
    private fun ViewEvent.mapEventToIntent(): FeedbackStore.Intent2 =
        when (this) {
            ViewEvent.Back -> FeedbackStore.Intent2.Back
            ViewEvent.Cancel -> FeedbackStore.Intent2.Cancel
            ViewEvent.Retry -> FeedbackStore.Intent2.Retry
            ViewEvent.Start -> FeedbackStore.Intent2.Init
        }
}
