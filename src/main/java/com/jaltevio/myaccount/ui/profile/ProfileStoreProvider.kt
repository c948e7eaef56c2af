/*
 * Builds the profile store from a supplied factory and executor. When the store starts, the
 * bootstrapper dispatches one action to the executor. The executor's messages then pass through
 * the reducer to become screen states, and the store sits in Idle until the first message arrives.
 */
package com.jaltevio.myaccount.ui.profile

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

class ProfileStoreProvider(
    private val storeFactory: StoreFactory,
    val profileExecutor: ProfileExecutor
) {

    private class ProfileBootstrapper : CoroutineBootstrapper<ProfileAction>() {
        /**
         * Runs when the store starts and dispatches a single Dismissed action, so the executor
         * acts before any intent from the view arrives.
         */
        override fun invoke() {
            dispatch(ProfileAction.Dismissed)
        }
    }

    private object ProfileReducer : Reducer<ProfileContract.State, ProfileViewState> {
        /**
         * The current state is ignored: an Initialized message always yields Show with its user
         * info, and Empty always yields Loading.
         */
        override fun ProfileContract.State.reduce(
            msg: ProfileViewState
        ): ProfileContract.State =
            when (msg) {
                is ProfileViewState.Initialized -> {
                    ProfileContract.State.Show(msg.userInfo)
                }
                ProfileViewState.Empty -> ProfileContract.State.Loading
            }
    }

    fun createStore(): ProfileContract {
        return ProfileStoreDelegate(this)
    }

    /**
     * Wraps the factory-made store so it satisfies ProfileContract; the executor factory returns
     * the same provider-held executor instance every time it is called.
     */
    private class ProfileStoreDelegate(provider: ProfileStoreProvider) : ProfileContract,
        Store<ProfileContract.Intent, ProfileContract.State, ProfileContract.Label> by provider.storeFactory.create(
            name = "ProfileStore",
            initialState = ProfileContract.State.Idle,
            bootstrapper = ProfileBootstrapper(),
            executorFactory = { provider.profileExecutor },
            reducer = ProfileReducer
        )
}
