/*
 * Declares callbacks for app and user state changes.
 */
package app.analytics3

interface UserStateListener {
    fun onAppForeground()

    fun onAppBackground()

    /**
     * isLoggedIn defaults to false, so a caller naming only hasActiveSubscription reports a
     * logged-out user.
     */
    fun setUserType(
        isLoggedIn: Boolean = false,
        hasActiveSubscription: Boolean,
    )

    fun onTopicSelected(topicName: String)

    fun onLogout()

    fun onArticleOpened(articleUrl: String)

    fun onSubscriptionChecked()
}
