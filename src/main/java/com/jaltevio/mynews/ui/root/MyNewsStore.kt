/*
 * Defines the store contract for the news root screen. Intents from the view go in, and a state
 * holding the chip list comes out. One-off events go back to the view: opening the editor, or
 * showing the login or unverified-email dialog.
 */
package com.jaltevio.mynews.ui.root

import com.arkivanov.mvikotlin.core.store.Store
import app.selection.SelectableItem

interface MyNewsStore : Store<MyNewsStore.MyNewsIntent, MyNewsStore.MyNewsState, MyNewsStore.MyNewsEvent> {

    sealed class MyNewsIntent {
        data class SavedTopicOpened(val topicKey: String) : MyNewsIntent()
        data object LatestNewsOpened : MyNewsIntent()
        data object SavedArticlesOpened : MyNewsIntent()
        data object OpenEdit : MyNewsIntent()
        data object Resume : MyNewsIntent()
    }

    sealed class MyNewsEvent {
        data object OpenEdit : MyNewsEvent()
        data object ShowLoginDialog : MyNewsEvent()
        data class ShowUnVerifyDialog(val email: String) : MyNewsEvent()
    }

    data class MyNewsState(val myNewsChipItems: List<SelectableItem> = emptyList())
}
