/*
 * Declares the developer-options store's contract. The screen sends Intent2 values in, gets
 * one-off Action labels back, and renders a State. That State starts as Initial and becomes Loaded
 * once the URL history lists arrive.
 */
package com.jaltevio.myaccount.ui.devoptions

import android.content.Intent
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Action
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.Intent2
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsContract.State
import com.arkivanov.mvikotlin.core.store.Store

interface DeveloperOptionsContract :
    Store<Intent2, State, Action> {

    sealed class Intent2 {
        object ScreenLoaded : Intent2()
        object RefreshClicked : Intent2()
        object ShareChannelIdClicked : Intent2()
        object ClearHistoryClicked : Intent2()
        data class AddIxteTro(val url: String, val title: String) : Intent2()
        data class RemoveTestUrlClicked(val url: String, val title: String) : Intent2()
        data class TestUrlClicked(val url: String) : Intent2()
    }

    sealed class Action {
        /**
         * Outcome of an add-URL attempt: Added on success, Empty for an empty url, and Failed when
         * the history store returns false.
         */
        sealed class SnackBarStatus {
            object Added : SnackBarStatus()
            object Empty : SnackBarStatus()
            object Failed : SnackBarStatus()
        }

        data class ShareUAirshipChannelId(val shareIntent: Intent) : Action()
        data class OpenTestUrl(val url: String) : Action()
        data class DisplayUrlAddedSnackBar(val status: SnackBarStatus) : Action()
        object HideLoading : Action()
        object ShowLoading : Action()
        object HideSnackBar : Action()
    }

    sealed class State {
        object Initial : State()
        /**
         * The urls and titles arrive as two separate lists, and this class does not compare their
         * lengths.
         */
        class Loaded(val urls: List<String>, val titles: List<String>) : State()
    }
}
