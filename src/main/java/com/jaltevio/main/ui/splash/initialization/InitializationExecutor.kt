/*
 * Runs splash-screen initialization for an MVIKotlin store. The LoadConfig action and the Refresh
 * intent share one loading routine, and the back-press intent publishes a label chosen by the
 * onboarding flag. That routine deletes old notifications, then fetches the config and, when
 * allowed, a sponsorship ad at the same time. A good ad response stores its bytes and a daily view
 * limit in AppSettings. Only the config result decides between Success and Error.
 */
package com.jaltevio.main.ui.splash.initialization

import app.account3.AccountSession
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.main.remote.SponsorshipApi
import app.config.DeviceConfig
import experiments.GrowthbookRepository
import config.FlavorConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import onboarding.CompetitionType
import onboarding.OnboardingData
import app.repository.AppConfig
import app.repository.NotificationRepository
import result.Failure
import result.Result
import result.Success
import result.onSuccess
import retrofit2.Response
import auth2.AppSettings
import auth2.SessionManager2

internal class InitializationExecutor(
    private val deviceConfig: DeviceConfig,
    private val configRepository: AppConfig,
    private val flavorConfig: FlavorConfig,
    private val userPrefs: AppSettings,
    private val loginRepository: SessionManager2,
    private val nordevexRepository: GrowthbookRepository,
    private val initializeSdkUseCase: SdkInitializer,
    private val sponsorshipApi: SponsorshipApi,
    private val subscriptionRepository: AccountSession,
    private val articleNotificationRepository: NotificationRepository,
    private val sponsorshipUrl: String,
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<InitializationStore.Intent2, SplashInitializationState, InitializationStore.State, InitializationMessage, InitializationStore.Label>(mainContext) {

    /**
     * Starts false and is set only after a Success dispatch, so a back press before that closes
     * the app.
     */
    private var shouldDisplayOnboarding: Boolean = false

    override fun executeAction(action: SplashInitializationState, getState: () -> InitializationStore.State) {
        when (action) {
            SplashInitializationState.LoadConfig -> loadConfigAndSponsorshipAd()
        }
    }

    override fun executeIntent(intent: InitializationStore.Intent2, getState: () -> InitializationStore.State) {
        when (intent) {
            InitializationStore.Intent2.Refresh -> {
                // Puts the state back into loading before rerunning the routine that the initial
                // action uses.
                dispatch(InitializationMessage.Loading)
                loadConfigAndSponsorshipAd()
            }
            InitializationStore.Intent2.OnBackPressed -> when {
                shouldDisplayOnboarding -> publish(InitializationStore.Label.StartOnboardingCarousel)
                else -> publish(InitializationStore.Label.CloseApplication)
            }
        }
    }

    private fun loadConfigAndSponsorshipAd() {
        // Each run has its own flag. The sponsorship coroutine sets it, and it is read only after
        // that coroutine has been awaited.
        var shouldDisplaySponsorshipAd = false
        scope.launch {
            articleNotificationRepository.deleteOldNotifications()

            // The config and sponsorship requests run concurrently and are both awaited below.
            val configDeferred = async { configRepository.fetchConfig(nordevexRepository.isEnabled()) }
            val sponsorshipDeferred = async<Result<Response<ResponseBody>, Any>> {
                when {
                    // When the gating check fails, no request is made and the ad flag stays false.
                    !isSponsorshipFetchNeeded() -> Failure(Unit)

                    else -> Result.ofThrowable { sponsorshipApi.getSponsorshipAd(url = sponsorshipUrl, requestNumber = nextRetryLimit()) }
                        .onSuccess {
                            val body = it.body()
                            // Only a successful response with a body marks the ad for display and
                            // saves its bytes and view limit. Any other response leaves the
                            // settings unchanged.
                            if (it.isSuccessful && body != null) {
                                shouldDisplaySponsorshipAd = true
                                userPrefs.setEncryptionKey(body.bytes())
                                userPrefs.setRetryLimit(parseDailyViewLimit(it.headers().toMap()))
                            }
                        }
                }
            }

            // Both requests are awaited, but only the config result decides the outcome.
            when (val result = (configDeferred.await() to sponsorshipDeferred.await()).first) {
                is Success -> dispatchSuccess(shouldDisplaySponsorshipAd)
                is Failure -> {
                    val reason = result.error

                    // A failed fetch still counts as success when isConfigOutdated returns true.
                    // Otherwise the error reason is dispatched after a 250 ms delay.
                    if (configRepository.isConfigOutdated()) {
                        withContext(mainContext) { dispatchSuccess(shouldDisplaySponsorshipAd) }
                    } else {
                        withContext(mainContext) {
                            delay(250)
                            dispatch(InitializationMessage.Error(reason))
                        }
                    }
                }
            }
        }
    }

    private suspend fun dispatchSuccess(shouldDisplaySponsorshipAd: Boolean) {
        // Built after the fetch, so the onboarding check sees the freshly loaded config.
        val data = OnboardingData(
            isOnboardingRequired(),
            flavorConfig.appName,
            configRepository.introText,
            deviceConfig.isLandscape()
        )

        withContext(mainContext) { dispatch(InitializationMessage.Success(data, shouldDisplaySponsorshipAd)) }

        // SDK initialization runs only on the success paths, after the Success message has been
        // dispatched.
        shouldDisplayOnboarding = isOnboardingRequired()
        initializeSdkUseCase.initializeSdks()
    }

    /**
     * Onboarding needs a loaded config with competition type NATIONALS, SSO off and no logged-in
     * user.
     */
    private fun isOnboardingRequired() =
        configRepository.isConfigLoaded() &&
            configRepository.competitionType == CompetitionType.NATIONALS.typeName && !userPrefs.isSsoEnabled() && !loginRepository.isLoggedIn

    private fun isSponsorshipFetchNeeded(): Boolean {
        val configValid = configRepository.isConfigValid()
        val syncing = userPrefs.isSyncing()
        val signedIn = subscriptionRepository.isSignedIn()
        val tablet = deviceConfig.isTablet
        val version = userPrefs.getVersion()
        val retryCount = userPrefs.getRetryCount()
        // A fetch also needs the stored version to be below the retry count. For example, version
        // 2 with count 3 sends request number 3, while version 3 with count 3 skips the fetch.
        return configValid && version < retryCount && !syncing && !signedIn && !tablet
    }

    /**
     * The request number is the stored version plus one, so version 0 sends 1.
     */
    private fun nextRetryLimit() = userPrefs.getVersion().plus(1)

    /**
     * Falls back to 1 when the header is missing or its value is not an integer, so "5" gives 5
     * and "abc" gives 1.
     */
    private fun parseDailyViewLimit(headersMap: Map<String, String>) =
        when {
            headersMap.containsKey("x-amz-meta-daily-view-limit") -> headersMap["x-amz-meta-daily-view-limit"]?.let {
                try {
                    it.toInt()
                } catch (e: NumberFormatException) {
                    1
                }
            } ?: 1
            else -> 1
        }
}
