/*
 * Declares the contract of a topics store that takes topic intents, publishes one of several
 * screen states and emits one-off effects. The factory in this package builds the working instance
 * by delegating to a library store.
 */
package com.jaltevio.edit.ui.add

import com.arkivanov.mvikotlin.core.store.Store

interface AddTopicsStore :
    Store<AddTopicsStore.Intent2, AddTopicsStore.State, AddTopicsStore.Effect> {

    // Sealed class is used to make it "Exhaustive"
    sealed class Intent2 {

        data class FilterTopic(val text: String) : Intent2()
        data object ResetTopic : Intent2()
        data object LoadTopic : Intent2()
        data class TopicClicked(val addTopicItem: TopicListItem.TopicItem) : Intent2()
    }

    sealed class State {
        data object Empty : State()
        /**
         * LoadTopics is the only state that carries the current search bar text along with the
         * items.
         */
        data class LoadTopics(val searchBarText: String, val editItems: List<TopicListItem>) : State()
        data class Show(val editItems: List<TopicListItem>) : State()
        data class ShowFilterData(val filterItems: List<TopicListItem>) : State()
        data class Error(val t: Throwable) : State()
    }

    /**
     * Effects are one-off events delivered through labels rather than kept in state, so a new
     * state observer does not receive them again.
     */
    sealed class Effect {
        data class OpenTopic(val item: TopicListItem.TopicItem) : Effect()
        data class ShowTopicAdded(val isAuthorTopic: Boolean) : Effect()
    }
}
