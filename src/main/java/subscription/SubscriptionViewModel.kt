package subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevio.subscription.ui.view.SubscriptionView
import g50.l0_2
import kotlinx.coroutines.flow.SharingStarted
import ma.a_2
import ma.c_2
import qa.b_2
import qa.d_2
import qa.n_2
import qa.o_2

internal class SubscriptionViewModel(
    private val store: SubscriptionStore,
    private val mainDispatcher: l0_2,
) : ViewModel() {

    private var binding: a_2? = null

    val uiState =
        n_2.c(store, viewModelScope, SharingStarted.WhileSubscribed(5000))

    override fun onCleared() {
        store.dispose()
        super.onCleared()
    }

    fun bind(view: SubscriptionView) {
        binding = b_2.b(ka.a_2.b(view.lifecycle), c_2.CREATE_DESTROY, mainDispatcher) {
            bindSubscription(view, this)
        }
    }

    fun unbind() {
        binding = null
    }

    private fun bindSubscription(view: SubscriptionView, scope: d_2) {
        scope.c(n_2.b(store), view::render)
        scope.c(n_2.a(store), view::sideEffects)
        scope.b(o_2.a(view), store)
    }
}
