package com.jaltevio.topic.ui.single

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map

class SingleTopicViewModel constructor(
    singleTopicExecutor: SingleTopicExecutor,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {
    private val intentMapper: (ViewEvent) -> SingleTopicStore.SingleTopicIntent = ::mapViewEvent

    private val store: SingleTopicStore by lazy {
        SingleTopicStoreFactory(
            storeFactory = sa.d_2(ta.b_2()),
            singleTopicExecutor = singleTopicExecutor
        ).createStore(savedStateHandle.get<String>("topicKey") ?: "")
    }

    private fun SingleTopicFragment.bindView(bindingScope: qa.d_2) {
        bindingScope.a(qa.n_2.b(store), this)
        bindingScope.c(qa.n_2.a(store)) { label -> handleSideEffect(label) }
        bindingScope.b(qa.o_2.a(this).map { intentMapper(it) }, store)
    }

    private fun mapViewEvent(s: ViewEvent) = when (s) {
        ViewEvent.OnSwipeToRefresh -> SingleTopicStore.SingleTopicIntent.OnSwipeToRefresh
        is ViewEvent.TrackShortcuts -> SingleTopicStore.SingleTopicIntent.TrackShortcuts(s.shortcutEvent)
        ViewEvent.OnOptionAddRemoveTopic -> SingleTopicStore.SingleTopicIntent.OnOptionAddRemoveTopic
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }

    fun onViewCreated(view: SingleTopicFragment, lifecycle: ka.d_2) {
        qa.b_2.c(lifecycle, ma.c_2.CREATE_DESTROY) {
            view.bindView(this)
        }
    }
}
