package com.jaltevio.auth.ui.base

import androidx.lifecycle.ViewModel
import com.jaltevio.auth.ui.base.AuthEntryStore.Action
import kotlinx.coroutines.flow.map

class AuthEntryViewModel(
    authEntryExecutor: AuthEntryExecutor,
) : ViewModel() {

    private val store: AuthEntryStore =
        AuthEntryStoreProvider(
            sa.d_2(ta.b_2()),
            authEntryExecutor,
        ).createStore()

    private var binding: ma.a_2? = null

    override fun onCleared() {
        store.dispose()
        super.onCleared()
    }

    fun dispatchInit() {
        store.accept(Action.OnEmailRegisterResult)
    }

    fun onViewCreated(view: AuthEntryFragment, lifecycle: ka.d_2) {
        binding = qa.b_2.c(lifecycle, ma.c_2.CREATE_DESTROY) {
            bindView(view, it)
        }
    }

    // Store states go to the view, store labels to the fragment, view events (mapped) back to the store
    private fun bindView(view: AuthEntryFragment, bindingScope: qa.d_2) {
        bindingScope.a(qa.n_2.b(store), view)
        bindingScope.c(qa.n_2.a(store)) { view.handleSideEffect(it) }
        val scope = qa.o_2.a(view)
        bindingScope.b(scope.map(actionMapper), store)
    }

    private val actionMapper: (AuthEntryAction) -> Action = { action ->
        when (action) {
            is AuthEntryAction.SetupSocialLogin -> Action.ObserveSocialLogin(
                ssoEventOrigin = action.ssoEventOrigin
            )

            AuthEntryAction.OpenPrivacyPolicy -> Action.OpenPrivacyPolicy
            AuthEntryAction.OpenTerms -> Action.OpenTerms
            is AuthEntryAction.UserClickOnGoogleLogin -> Action.GoogleLogin(action.loginActivityRepository)
            is AuthEntryAction.CheckEmailAddress -> Action.CheckEmailAddress(action.emailAddress)
        }
    }
}
