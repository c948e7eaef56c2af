/*
 * Turns each feedback screen intent into a single effect for the view, after starting an analytics
 * call. No handler reads or changes state. Each one launches its analytics call on the executor
 * scope and then publishes its effect at once, so the effect does not wait for the analytics work.
 * The two email effects collect the app version name and the installation identifier, and the app
 * feedback effect also adds the configured feedback email address.
 */
package com.jaltevio.myaccount.ui.feedback

import app.analytics3.ScreenListener
import app.config.AppInfo
import app.repository.AppConfig
import auth2.AppSettings
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class FeedbackExecutor(
    private val analytics: ScreenListener,
    private val userPrefs: AppSettings,
    private val appInfo: AppInfo,
    private val configRepository: AppConfig,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<FeedbackStore.Intent2, Unit, FeedbackStore.State, FeedbackMsg, FeedbackStore.Effect>(mainContext) {

    /**
     * Each intent maps to one handler and one effect. For example, Back publishes Started, Cancel
     * publishes SendCommentingFeedback, Retry publishes Dismissed and Init publishes
     * SendAppFeedback.
     */
    override fun executeIntent(intent: FeedbackStore.Intent2, getState: () -> FeedbackStore.State) =
        when (intent) {
            FeedbackStore.Intent2.Init -> sendFeedback()
            FeedbackStore.Intent2.Back -> openEditorial()
            FeedbackStore.Intent2.Cancel -> openCommenting()
            FeedbackStore.Intent2.Retry -> openHouseRules()
        }

    private fun openEditorial() {
        trackFeedbackEditorialOpened()
        publish(FeedbackStore.Effect.Started)
    }

    private fun openCommenting() {
        trackFeedbackCommentingOpened()
        val effect = FeedbackStore.Effect.SendCommentingFeedback(
            appInfo.versionName,
            userPrefs.getInstallationIdentifier().orEmpty()
        )
        publish(effect)
    }

    private fun sendFeedback() {
        trackFeedbackAppOpened()
        val effect = FeedbackStore.Effect.SendAppFeedback(
            appInfo.versionName,
            userPrefs.getInstallationIdentifier().orEmpty(),
            configRepository.getFeedbackEmailAddress()
        )
        publish(effect)
    }

    private fun openHouseRules() {
        trackFeedbackHouseRulesOpened()
        publish(FeedbackStore.Effect.Dismissed)
    }

    /**
     * Launched on the executor scope, so the handler returns before the analytics call runs or
     * finishes.
     */
    private fun trackFeedbackAppOpened() {
        scope.launch { analytics.onScreenHidden() }
    }

    private fun trackFeedbackCommentingOpened() {
        scope.launch { analytics.onScreenPaused() }
    }

    private fun trackFeedbackEditorialOpened() {
        scope.launch { analytics.onScreenResumed() }
    }

    private fun trackFeedbackHouseRulesOpened() {
        scope.launch { analytics.onScreenShown() }
    }
}
