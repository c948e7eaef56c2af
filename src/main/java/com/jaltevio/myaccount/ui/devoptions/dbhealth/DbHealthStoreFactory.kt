package com.jaltevio.myaccount.ui.devoptions.dbhealth

import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthNews
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState.InitialState
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthEvent.CleanEvent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthResult.DbRowsResult

class DbHealthStoreFactory(
    private val storeFactory: na.g_2,
    private val dbHealthExecutor: DbHealthExecutor
) {

    fun createStore(): DbHealthContract =
        DbHealthStoreWrapper(
            storeFactory.a(
                name = "DbHealthStore",
                initialState = InitialState,
                bootstrapper = InitAction(),
                executorFactory = ::createExecutor,
                reducer = LoadedReducer,
            )
        )

    // Turns loaded rows into the loaded state
    private object LoadedReducer : na.c_2<DbHealthState, DbHealthResult> {
        override fun DbHealthState.a(
            msg: DbHealthResult,
        ): DbHealthState = when (msg) {
            is DbRowsResult -> DbHealthState.LoadedState(msg.dbHealthRows)
        }
    }

    private class DbHealthStoreWrapper(
        private val store: na.d_2<DbHealthIntent, DbHealthState, DbHealthNews>,
    ) : DbHealthContract, na.d_2<DbHealthIntent, DbHealthState, DbHealthNews> by store

    fun createExecutor(): DbHealthExecutor = dbHealthExecutor

    // Triggers the first load when the store starts
    private class InitAction : qa.f_2<DbHealthEvent>() {
        override fun invoke() {
            b(CleanEvent)
        }
    }
}
