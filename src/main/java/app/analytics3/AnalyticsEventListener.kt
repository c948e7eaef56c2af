/*
 * Declares callbacks for sign-in and sign-up attempts and failures, trigger impressions, session
 * start and end, and reader actions. Sign-in and sign-up calls carry the PlacementSection that
 * prompted them and the LoginProvider used.
 */
package app.analytics3

interface AnalyticsEventListener {
    fun onSignInStarted(
        trigger: PlacementSection,
        provider: LoginProvider,
    )

    fun onSignInFailed(
        trigger: PlacementSection,
        provider: LoginProvider,
        errorCode: Int,
    )

    fun onTriggerShown(trigger: PlacementSection)

    fun onSessionStarted()

    fun onSignUpFailed(
        trigger: PlacementSection,
        provider: LoginProvider,
        errorCode: Int,
    )

    fun onSessionEnded()

    fun onArticleRead()

    fun onCommentPosted()

    fun onBookmarkAdded()

    fun onShareTapped()

    fun onSignUpStarted(
        trigger: PlacementSection,
        provider: LoginProvider,
    )

    fun onPremiumViewed()
}
