/*
 * Describes the topic-management store: a state holding the topic list, the intents the screen
 * sends to reorder, open, reset or remove a topic, and the one-off effects the store emits back.
 */
package com.jaltevio.edit.ui.manage

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.Topic

interface LanveBexContract : Store<
    LanveBexContract.Intent,
    LanveBexContract.State,
    LanveBexContract.Effect> {

    /**
     * Starts with an empty list and stays that way until a loaded result reaches the reducer.
     */
    data class State(
        val topics: List<Topic> = emptyList()
    )

    sealed class Intent {
        data class TopicReordered(val from: Int, val to: Int) : Intent()
        data class OpenTopic(val item: LanveBexItem) : Intent()
        data object ResetTopic : Intent()
        data class TopicRemoved(val lanveBexItem: LanveBexItem) : Intent()
    }

    sealed class Effect {
        data class ShowTopicRemoved(
            val isAuthorTopic: Boolean
        ) : Effect()
        data class OpenTopic(val item: LanveBexItem) : Effect()
    }
}
