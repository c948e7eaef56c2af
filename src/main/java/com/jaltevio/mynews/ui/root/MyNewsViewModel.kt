/*
 * Owns the news root store and wires it to the fragment. The store is built on a logging wrapper
 * around the default factory. When a view is created, bindings send store states to the fragment
 * and labels to handleEvent. They also map the fragment's RootUiEvents into intents for the store.
 * The bindings live from create to destroy of the given lifecycle. The store lives until the
 * ViewModel is cleared, so it outlasts individual views.
 */
package com.jaltevio.mynews.ui.root

import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

class MyNewsViewModel(
    myNewsExecutor: MyNewsExecutor
) : ViewModel() {

    private val store = MyNewsStoreFactory(
        storeFactory = com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
        myNewsExecutor = myNewsExecutor
    ).createStore()

    fun onViewCreated(view: MyNewsFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
        // Bindings start when the lifecycle is created and stop when it is destroyed. Each new
        // view instance must therefore call this again.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindView(view, this)
        }
    }

    private fun bindView(fragment: MyNewsFragment, bind: BindingsBuilder) {
        with(bind) {
            // Store states → View
            store.states bindTo fragment
            // Store labels → View
            store.labels bindTo { fragment.handleEvent(it) }
            // View events → Store
            val rootUiSource = fragment.events
            val intentSource = rootUiSource.map { intentMapper(it) }
            intentSource bindTo store
        }
    }

    private fun mapEventToIntent(event: RootUiEvent): MyNewsStore.MyNewsIntent = when (event) {
        RootUiEvent.OpenEdit -> MyNewsStore.MyNewsIntent.OpenEdit
        RootUiEvent.LatestNewsOpened -> MyNewsStore.MyNewsIntent.LatestNewsOpened
        RootUiEvent.SavedArticlesOpened -> MyNewsStore.MyNewsIntent.SavedArticlesOpened
        is RootUiEvent.SavedTopicOpened -> MyNewsStore.MyNewsIntent.SavedTopicOpened(event.topicKey)
        RootUiEvent.Resume -> MyNewsStore.MyNewsIntent.Resume
    }

    /**
     * Initialised after store in constructor order. It is first read only when onViewCreated runs,
     * after construction has finished.
     */
    private val intentMapper: (RootUiEvent) -> MyNewsStore.MyNewsIntent = { mapEventToIntent(it) }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends the store together with the ViewModel, not with the fragment.
        store.dispose()
    }

    fun onResume() {
        // Sends the same Resume intent that a RootUiEvent.Resume from the view would produce, but
        // without going through the bindings.
        store.accept(MyNewsStore.MyNewsIntent.Resume)
    }
}
