/*
 * Turns web content screen intents into state messages and one-shot effects, as an MVIKotlin
 * coroutine executor. A SetupScreen intent looks up a title resource and a URL for the
 * WebContentType and dispatches both as one Content message. The URLs come from AppConfig, either
 * directly or, for the AI notice, from its domain. Reload, PageLoaded and LoadFailed pass straight
 * through as published effects, and the Refresh action dispatches Loading.
 */
package com.jaltevio.myaccount.ui.webcontent

import android.net.Uri
import com.jaltevio.myaccount.R
import com.jaltevio.myaccount.ui.webcontent.WebContentContract.Effect
import com.jaltevio.myaccount.ui.webcontent.WebContentContract.Intent2
import com.jaltevio.myaccount.ui.webcontent.WebContentContract.State
import com.jaltevio.navigation.model.WebContentType
import app.repository.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

internal class WebContentStore(
    private val configRepository: AppConfig,
    private val mainContext: CoroutineDispatcher
) : CoroutineExecutor<
        Intent2,
        WebContentAction,
        State,
        WebContentState,
        Effect>(
    mainContext
) {

    /**
     * Both lookups are when expressions with no else branch, so a new WebContentType value will
     * not compile until it has a branch in each.
     */
    private fun WebContentType.getTitleRes() = when (this) {
        WebContentType.PRIVACY_POLICY -> R.string.terms_policy_title_privacy_policy
        WebContentType.TERMS_AND_CONDITIONS -> R.string.terms_policy_title_terms_conditions
        WebContentType.COMMENTING_HOUSE_RULES -> R.string.terms_policy_title_house_rules
        WebContentType.EDITORIAL_COMPLAIN -> R.string.terms_policy_title_edditorial_feedback
        WebContentType.AI_NOTICE -> R.string.terms_policy_title_ai_notice
    }

    private fun WebContentType.getPolicyUrl() = when (this) {
        WebContentType.PRIVACY_POLICY -> configRepository.privacyPolicyUrl()
        WebContentType.TERMS_AND_CONDITIONS -> configRepository.termsAndConditionsUrl()
        WebContentType.COMMENTING_HOUSE_RULES -> configRepository.houseRulesUrl()
        WebContentType.EDITORIAL_COMPLAIN -> configRepository.editorialFeedbackUrl()
        // AI_NOTICE has no URL of its own in the config; it is built from the configured domain.
        WebContentType.AI_NOTICE -> getAiNoticeUrl()
    }

    /**
     * The title and the URL are dispatched together in a single Content message.
     */
    private fun loadPolicy(policyType: WebContentType) {
        dispatch(
            WebContentState.Content(
                toolbarTitleId = policyType.getTitleRes(),
                url = policyType.getPolicyUrl(),
            )
        )
    }

    /**
     * Builds the https scheme, the configured domain as authority and ai-notice as path; because
     * an authority is set, Uri.Builder puts a slash before the path.
     */
    private fun getAiNoticeUrl(): String =
        Uri.Builder()
            .scheme(SCHEME_HTTPS)
            .authority(configRepository.getDomain())
            .path(AI_NOTICE_PATH)
            .toString()

    /**
     * The only action, Refresh, dispatches Loading; the page itself is reloaded through the Reload
     * intent and its effect.
     */
    override fun executeAction(action: WebContentAction, getState: () -> State) {
        when (action) {
            WebContentAction.Refresh -> dispatch(WebContentState.Loading)
        }
    }

    /**
     * Only SetupScreen changes state; the other three intents are published as effects for the
     * view to act on once.
     */
    override fun executeIntent(intent: Intent2, getState: () -> State) {
        when (intent) {
            is Intent2.SetupScreen -> loadPolicy(intent.policyType)
            Intent2.Reload -> publish(Effect.Reload)
            Intent2.PageLoaded -> publish(Effect.ShowPage)
            Intent2.LoadFailed -> publish(Effect.ShowError)
        }
    }

    companion object {
        private const val AI_NOTICE_PATH: String = "ai-notice"
        private const val SCHEME_HTTPS: String = "https"
    }
}
