/*
 * Sealed set of onboarding screen events, each mapped to a store intent.
 */
package com.jaltevio.main.ui.splash.onboarding

sealed class ArticleDetailEvent {
    data object FinishOnboarding : ArticleDetailEvent()

    data object SignInClicked : ArticleDetailEvent()

    data object OnAuthFinished : ArticleDetailEvent()
}
