/*
 * Builds the password reset store from a supplied StoreFactory, wiring in the injected executor
 * and a reducer that maps each executor result to a model state.
 */
package com.jaltevio.auth.ui.updatepassword

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordIntent
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordModel
import com.jaltevio.auth.ui.updatepassword.UpdatePasswordContract.UpdatePasswordSideEffect

class UpdatePasswordStoreFactory(
    private val storeFactory: StoreFactory,
    val updatePasswordExecutor: UpdatePasswordExecutor
) {
    /**
     * Each call creates a new store that starts Idle with no bootstrapper, and the executor
     * factory hands back the same injected executor every time.
     */
    fun create(): UpdatePasswordContract =
        UpdatePasswordStore(
            storeFactory.create(
                name = "UpdatePasswordStore",
                initialState = UpdatePasswordModel.Idle,
                bootstrapper = null,
                executorFactory = { updatePasswordExecutor },
                reducer = UpdatePasswordReducer
            )
        )

    private object UpdatePasswordReducer :
        Reducer<UpdatePasswordModel, UpdatePasswordResult> {
        // The reducer ignores the current state: each result maps directly to one model, and a
        // Failure result carries its AuthException into the model.
        override fun UpdatePasswordModel.reduce(msg: UpdatePasswordResult): UpdatePasswordModel =
            when (msg) {
                UpdatePasswordResult.Idle -> UpdatePasswordModel.Idle
                UpdatePasswordResult.Submitting -> UpdatePasswordModel.Submitting
                UpdatePasswordResult.Outcome.Success -> UpdatePasswordModel.Outcome.Success
                is UpdatePasswordResult.Outcome.Failure -> UpdatePasswordModel.Outcome.Failure(msg.authException)
            }
    }

    /**
     * Delegates every Store member to the created store so that it can be returned as
     * UpdatePasswordContract.
     */
    private class UpdatePasswordStore(
        store: Store<UpdatePasswordIntent, UpdatePasswordModel, UpdatePasswordSideEffect>
    ) : UpdatePasswordContract,
        Store<UpdatePasswordIntent, UpdatePasswordModel, UpdatePasswordSideEffect> by store
}
