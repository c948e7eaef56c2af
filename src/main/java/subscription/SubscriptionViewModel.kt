/*
 * Owns a SubscriptionStore and connects it to a SubscriptionView. The view's events flow into the
 * store, while store states go to render and labels go to sideEffects. bind ties these connections
 * to the view's lifecycle on the main dispatcher. The store is disposed when the ViewModel is
 * cleared, so neither uiState nor the bindings can be used after that.
 */
package subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevio.subscription.ui.view.SubscriptionView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.arkivanov.mvikotlin.extensions.coroutines.states

internal class SubscriptionViewModel(
    private val store: SubscriptionStore,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var binding: Binder? = null

    /**
     * Shares the store's state in viewModelScope and keeps upstream collection alive for 5000 ms
     * after the last collector leaves.
     */
    val uiState =
        store.stateFlow(viewModelScope, SharingStarted.WhileSubscribed(5000))

    /**
     * Disposes the store before the ViewModel's own teardown.
     */
    override fun onCleared() {
        store.dispose()
        super.onCleared()
    }

    fun bind(view: SubscriptionView) {
        // With CREATE_DESTROY, the bindings start when the view's lifecycle is created and stop
        // when it is destroyed.
        binding = bind(view.lifecycle.asEssentyLifecycle(), BinderLifecycleMode.CREATE_DESTROY, mainDispatcher) {
            bindSubscription(view, this)
        }
    }

    /**
     * Only drops the reference; starting and stopping the binder still follows the lifecycle
     * passed to bind.
     */
    fun unbind() {
        binding = null
    }

    private fun bindSubscription(view: SubscriptionView, scope: BindingsBuilder) = with(scope) {
        // States drive render, labels drive sideEffects, and view events are sent to the store as
        // intents.
        store.states bindTo { view.render(it) }
        store.labels bindTo { view.sideEffects(it) }
        view.events bindTo store
    }
}
