/*
 * Declares the MVIKotlin store contract for a web content screen: the intents it accepts, the
 * states it publishes to the view, and the one-shot effects it emits as labels.
 */
package com.jaltevio.myaccount.ui.webcontent

import com.jaltevio.navigation.model.WebContentType
import com.arkivanov.mvikotlin.core.store.Store

interface WebContentContract : Store<
    WebContentContract.Intent2,
    WebContentContract.State,
    WebContentContract.Effect
> {
    // Side effects
    sealed class Effect {
        object ShowPage : Effect()
        object Reload : Effect()
        object ShowError : Effect()
    }

    // UI states
    sealed class State {
        object Loading : State()

        object Empty : State()

        /**
         * The state that carries the toolbar title id and the URL for the view to render.
         */
        data class Show(
            val toolbarTitleId: Int,
            val url: String
        ) : State()
    }

    // Actions
    sealed class Intent2 {
        object PageLoaded : Intent2()
        object LoadFailed : Intent2()
        object Reload : Intent2()
        data class SetupScreen(val policyType: WebContentType) : Intent2()
    }
}
