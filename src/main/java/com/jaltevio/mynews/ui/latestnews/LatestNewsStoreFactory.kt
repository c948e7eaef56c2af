/*
 * Builds the latest-news MVIKotlin store. It is created from the injected store factory with the
 * given executor and a reducer that maps executor messages to screen states, and is exposed as
 * LatestNewsContract by delegation. autoInit is false, so the store stays in Init until its owner
 * calls init.
 */
package com.jaltevio.mynews.ui.latestnews

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsAction
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsEffect
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsState

class LatestNewsStoreFactory(
    private val storeFactory: StoreFactory,
    private val latestNewsExecutor: LatestNewsExecutor
) {

    /**
     * Each call creates a new store, but the executor factory lambda hands every store the same
     * executor instance.
     */
    fun createStore(): LatestNewsContract =
        object : LatestNewsContract,
            Store<LatestNewsAction, LatestNewsState, LatestNewsEffect> by storeFactory.create(
                name = "LatestNewsStore",
                autoInit = false,
                initialState = LatestNewsState.Init,
                executorFactory = { latestNewsExecutor },
                reducer = LatestNewsReducer
            ) {
            // Forwards to the delegated store's dispose.
            override fun dispose2() = dispose()
        }

    private object LatestNewsReducer : Reducer<LatestNewsState, AuthEntryMessage> {
        /**
         * Content splits three ways. With no selected topics the result is Default before teasers
         * are checked, so an empty list with no topics gives Default, not NoContent.
         */
        override fun LatestNewsState.reduce(msg: AuthEntryMessage): LatestNewsState = when (msg) {
            is AuthEntryMessage.Content -> when {
                !msg.hasSelectedTopics -> LatestNewsState.Default
                msg.teasers.isEmpty() -> LatestNewsState.NoContent
                else -> LatestNewsState.Content(msg.teasers, msg.cachedAdverts)
            }
            is AuthEntryMessage.RefreshAfterSubscription -> LatestNewsState.Content(msg.teasers, msg.cachedAdverts)
            is AuthEntryMessage.Error -> LatestNewsState.Error(msg.error)
            AuthEntryMessage.NoContent -> LatestNewsState.NoContent
            AuthEntryMessage.Init -> LatestNewsState.Init
            AuthEntryMessage.Loading -> LatestNewsState.Loading
            // Not being logged in lands in the same Default state as having no selected topics.
            AuthEntryMessage.NoLogged -> LatestNewsState.Default
            AuthEntryMessage.Migrated -> LatestNewsState.MigratedUser
        }
    }
}
