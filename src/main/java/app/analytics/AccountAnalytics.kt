/*
 * Turns account lifecycle callbacks from AnalyticsEventListener into named analytics events. Each
 * callback reads the consent flag from the injected ConsentFlagProvider and returns early when it
 * is off. Otherwise it sends one event through AnalyticsService, sometimes with a small map built
 * from the trigger, the provider and an error code. Only onSignUpStarted also pushes a user type
 * to Chartbeat and to the UserStateListener, and it does so before the consent check.
 */
package app.analytics

import app.account3.AccountSession
import app.analytics3.AnalyticsEventListener
import app.analytics3.LoginProvider
import app.analytics3.PlacementSection
import app.analytics3.UserStateListener
import app.consent.ConsentFlagProvider
import analytics.chartbeat.ChartbeatManager
import analytics.service.AnalyticsService

/**
 * Kotlin delegation by initializer makes this class expose the same consent flag it reads. Callers
 * holding it as a ConsentFlagProvider therefore see the injected provider's value, and the session
 * is asked afresh rather than cached.
 */
class AccountAnalytics(
    private val analyticsService: AnalyticsService,
    private val chartbeatManager: ChartbeatManager,
    private val marfeelAnalyticsRepository: UserStateListener,
    private val subscriptionRepository: AccountSession,
    private val initializer: ConsentFlagProvider
) :
    AnalyticsEventListener,
    ConsentFlagProvider by initializer {
    /**
     * Both trackers get a user type with the first argument fixed to true and the second taken
     * from isSignedIn() at call time. These two calls sit above the consent gate, so they still
     * run when event tracking is off.
     */
    override fun onSignUpStarted(trigger: PlacementSection, provider: LoginProvider) {
        chartbeatManager.setUserType(true, subscriptionRepository.isSignedIn())
        marfeelAnalyticsRepository.setUserType(true, subscriptionRepository.isSignedIn())
        if (!initializer.consentFlag().get()) return
        // The keys are the literal property names sent with the event, and trigger.value and
        // provider.value supply the strings stored under them.
        val params = mapOf(
            "login trigger" to trigger.value,
            "login provider" to provider.value
        )
        analyticsService.trackEvent("user login", params)
    }

    /**
     * Uses the same gate and property shape as onSignUpStarted, plus the raw integer error code
     * under its own key. No user type is set on this path.
     */
    override fun onSignUpFailed(trigger: PlacementSection, provider: LoginProvider, errorCode: Int) {
        if (!initializer.consentFlag().get()) return
        val params = mapOf(
            "login trigger" to trigger.value,
            "login provider" to provider.value,
            "profile error code" to errorCode
        )
        analyticsService.trackEvent("user login error", params)
    }

    override fun onSignInStarted(trigger: PlacementSection, provider: LoginProvider) {
        if (!initializer.consentFlag().get()) return
        val params = mapOf(
            "login trigger" to trigger.value,
            "login provider" to provider.value
        )
        analyticsService.trackEvent("profile created", params)
    }

    override fun onSignInFailed(trigger: PlacementSection, provider: LoginProvider, errorCode: Int) {
        if (!initializer.consentFlag().get()) return
        val params = mapOf(
            "login trigger" to trigger.value,
            "login provider" to provider.value,
            "profile error code" to errorCode
        )
        analyticsService.trackEvent("profile created error", params)
    }

    /**
     * The parameterless callbacks from here on share one pattern: the consent gate, then a single
     * event that passes only a name and carries no properties.
     */
    override fun onSessionEnded() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "password reset")
    }

    override fun onSessionStarted() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "profile deleted")
    }

    override fun onArticleRead() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "password reset requested")
    }

    override fun onCommentPosted() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "password updated")
    }

    override fun onBookmarkAdded() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "profile changed")
    }

    override fun onShareTapped() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "user logout")
    }

    override fun onPremiumViewed() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "profile verified")
    }

    /**
     * Sends one property derived from the trigger, under the same "login trigger" key that the
     * sign-up and sign-in events use.
     */
    override fun onTriggerShown(trigger: PlacementSection) {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "registration value prop opened", mapOf("login trigger" to trigger.value))
    }
}
