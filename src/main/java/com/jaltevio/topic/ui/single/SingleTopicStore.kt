/*
 * Defines the contract for the single-topic screen's store. Views send intents to refresh, to
 * toggle adding or removing the topic, or to report a shortcut event. The state holds the topic
 * key and the loaded topic, which stays null until one arrives. Labels carry one-off dialog and
 * snackbar requests.
 */
package com.jaltevio.topic.ui.single

import com.jaltevio.domain.model.Topic

interface SingleTopicStore : com.arkivanov.mvikotlin.core.store.Store<SingleTopicStore.SingleTopicIntent, SingleTopicStore.State, SingleTopicStore.SingleTopicLabel> {

    enum class ShortcutEvent {
        TOPIC_OPENED,
    }

    sealed class SingleTopicIntent {
        data object OnSwipeToRefresh : SingleTopicIntent()
        data object OnOptionAddRemoveTopic : SingleTopicIntent()
        data class TrackShortcuts(val shortcutEvent: ShortcutEvent) : SingleTopicIntent()
    }

    data class State (
        val topicKey: String,
        val topic: Topic? = null,
    )

    sealed class SingleTopicLabel {
        data class ShowUnVerifyDialog(val email: String) : SingleTopicLabel()
        data object ShowSnackBarErrorTopicLoading : SingleTopicLabel()
        data object ShowLoginDialog: SingleTopicLabel()
    }
}
