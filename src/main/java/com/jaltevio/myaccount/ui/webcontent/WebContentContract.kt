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
        object NavigateBack : Effect()
        object ShowSetup : Effect()
        object ShowError : Effect()
    }

    // UI states
    sealed class State {
        object Loading : State()

        object Empty : State()

        data class Show(
            val toolbarTitleId: Int,
            val url: String
        ) : State()
    }

    // Actions
    sealed class Intent2 {
        object Refresh : Intent2()
        object Back : Intent2()
        object Close : Intent2()
        data class SetupScreen(val policyType: WebContentType) : Intent2()
    }
}
