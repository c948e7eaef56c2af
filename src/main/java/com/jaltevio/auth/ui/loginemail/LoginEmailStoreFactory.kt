/*
 * Assembles the email login store. The wrapped StoreFactory creates it with an Init state seeded
 * from the fragment arguments, the supplied executor, and a reducer that turns executor messages
 * into states.
 */
package com.jaltevio.auth.ui.loginemail

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class LoginEmailStoreFactory(private val storeFactory: StoreFactory,
                             val loginEmailExecutor: LoginEmailExecutor) {

    /**
     * Each call builds a new store, but the executorFactory lambda hands every one the same
     * executor instance that was passed to this factory.
     */
    fun createComponent(args: LoginEmailFragmentArgs): LoginEmailComponent =
        LoginEmailStoreImpl(this, args)

    // Exposes the store built by the factory as a LoginEmailComponent.
    private class LoginEmailStoreImpl(
        factory: LoginEmailStoreFactory,
        args: LoginEmailFragmentArgs) : LoginEmailComponent,
        Store<LoginEmailComponent.LoginEmailIntent, LoginEmailComponent.LoginEmailState, LoginEmailComponent.LoginEmailLabel> by factory.storeFactory.create(
        name = "LoginEmailStore",
        initialState = LoginEmailComponent.LoginEmailState.Init(args.email),
        reducer = LoginEmailReducer,
        executorFactory = { factory.loginEmailExecutor })

    private object LoginEmailReducer : Reducer<LoginEmailComponent.LoginEmailState, LoginEmailMsg> {
        // The previous state is ignored: every message replaces the state whole, so nothing
        // carries over, not even the Init email. For example, Show's showRedirect becomes
        // shouldShowRedirect.
        override fun LoginEmailComponent.LoginEmailState.reduce(
            msg: LoginEmailMsg): LoginEmailComponent.LoginEmailState = when (msg) {
            is LoginEmailMsg.Error -> LoginEmailComponent.LoginEmailState.Error(msg.authException)
            is LoginEmailMsg.Logged -> LoginEmailComponent.LoginEmailState.Logged(msg.userInfo)
            is LoginEmailMsg.Show -> LoginEmailComponent.LoginEmailState.Show(msg.email, msg.showRedirect)
        }
    }
}
