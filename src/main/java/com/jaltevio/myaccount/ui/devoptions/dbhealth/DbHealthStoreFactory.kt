/*
 * Builds the DB health store from the injected factory, wrapping it as DbHealthContract. On start
 * the bootstrapper dispatches CleanEvent to the executor, and the DbHealthResult messages the
 * executor dispatches reach the reducer, which sets the state.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthNews
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState.InitialState
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthEvent.CleanEvent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthResult.DbRowsResult

class DbHealthStoreFactory(
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val dbHealthExecutor: DbHealthExecutor
) {

    fun createStore(): DbHealthContract =
        DbHealthStoreWrapper(
            storeFactory.create(
                name = "DbHealthStore",
                initialState = InitialState,
                bootstrapper = InitAction(),
                executorFactory = ::createExecutor,
                reducer = LoadedReducer,
            )
        )

    // Turns loaded rows into the loaded state
    private object LoadedReducer : com.arkivanov.mvikotlin.core.store.Reducer<DbHealthState, DbHealthResult> {
        // Ignores the current state: each DbRowsResult replaces it with a new LoadedState of that
        // result's rows, even an empty list.
        override fun DbHealthState.reduce(
            msg: DbHealthResult,
        ): DbHealthState = when (msg) {
            is DbRowsResult -> DbHealthState.LoadedState(msg.dbHealthRows)
        }
    }

    /**
     * Delegates every Store member to the created store, only adding the DbHealthContract type.
     */
    private class DbHealthStoreWrapper(
        private val store: com.arkivanov.mvikotlin.core.store.Store<DbHealthIntent, DbHealthState, DbHealthNews>,
    ) : DbHealthContract, com.arkivanov.mvikotlin.core.store.Store<DbHealthIntent, DbHealthState, DbHealthNews> by store

    /**
     * Returns the injected executor rather than building one, so every store this factory creates
     * shares that instance.
     */
    fun createExecutor(): DbHealthExecutor = dbHealthExecutor

    // Triggers the first load when the store starts
    private class InitAction : com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper<DbHealthEvent>() {
        override fun invoke() {
            dispatch(CleanEvent)
        }
    }
}
