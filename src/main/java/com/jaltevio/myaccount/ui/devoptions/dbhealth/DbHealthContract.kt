/*
 * Defines the store's messages: intents from the UI (clean, refresh, share the given rows), states
 * to render (nothing loaded, or a row list), and one-off news asking for an email with given
 * content and address.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthIntent
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthNews
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthContract.DbHealthState
import app.dbhealth.DbHealthRow

interface DbHealthContract : com.arkivanov.mvikotlin.core.store.Store<DbHealthIntent, DbHealthState, DbHealthNews> {

    sealed class DbHealthIntent {
        object CleanDbIntent : DbHealthIntent()
        object RefreshIntent : DbHealthIntent()
        data class ShareClicked(val dbHealthRows: List<DbHealthRow>) : DbHealthIntent()
    }

    sealed class DbHealthState {
        object InitialState : DbHealthState()
        /**
         * LoadedState is a plain class, so two states holding equal rows compare unequal.
         */
        class LoadedState(val dbHealthRows: List<DbHealthRow>) : DbHealthState()
    }

    sealed class DbHealthNews {
        data class SendEmail(val content: String, val feedbackEmailAddress: String) : DbHealthNews()
    }
}
