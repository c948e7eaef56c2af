/*
 * Defines the feedback store's contract: four intents go in, a single fixed state is exposed, and
 * effects come out as labels, two of which carry the version name, installation ID and, for app
 * feedback, an email address.
 */
package com.jaltevio.myaccount.ui.feedback

interface FeedbackStore : com.arkivanov.mvikotlin.core.store.Store<FeedbackStore.Intent2, FeedbackStore.State, FeedbackStore.Effect> {
    sealed class Intent2 {
        object Init : Intent2()
        object Back : Intent2()
        object Cancel : Intent2()
        object Retry : Intent2()
    }

    sealed class State {
        object Initial : State()
    }

    sealed class Effect {
        object Started : Effect()
        object Dismissed : Effect()
        data class SendCommentingFeedback(val versionName: String, val installationId: String) : Effect()
        data class SendAppFeedback(
            val versionName: String,
            val installationId: String,
            val feedbackEmailAddress: String
        ) : Effect()
    }
}
