/*
 * Loads a full-screen banner ad through the advert fetcher and publishes the outcome as a
 * read-only StateFlow of AdUiState. requestAd checks network availability first. With no network
 * it sets a failed, non-loading state. Otherwise loadAdvert cancels any earlier job and starts a
 * coroutine that tries the fetch up to three times. A success stops the loop and publishes the ad
 * view, while failures change state only on the final attempt. The ad unit id and swipe frequency
 * are read once in init, and emulators get a fixed test unit id.
 */
package ad2

import ad.AdItem
import ad.AdView
import advert.AdvertData
import advert.AdvertFetcher
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advert.AdLoadException
import app.domain.Availability
import app.repository.AppConfig
import theming.AppIdentity
import config.FlavorConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import result.Failure
import result.Success

/**
 * Retry ceiling per request; onLoadFailed acts only when the attempt count equals this value.
 */
private const val MAX_ATTEMPTS_TO_FETCH_ADS = 3

class AdViewModel(
    context: Context,
    configRepository: AppConfig,
    private val flavorConfig: FlavorConfig,
    private val advertsRepository: AdvertFetcher,
    private val networkChecker: Availability,
) : ViewModel() {

    private val adRequest: AdConfig

    /**
     * Kept so a newer request or onCleared can cancel a load that is still retrying.
     */
    private var loadJob: Job? = null

    init {
        // Built once per view model, so later config changes are not seen; on an emulator the
        // fixed literal unit id replaces the configured one.
        adRequest = AdConfig(
            adSwipeFrequency = configRepository.adSwipeFrequency(),
            adUnitId = if (AppIdentity.isEmulator(context)) {
                "/6499/example/banner"
            } else {
                configRepository.adUnitId()
            },
        )
    }

    /**
     * Starts with isLoading true, so the UI shows loading until a request finishes or the network
     * check fails.
     */
    private val mutableState: MutableStateFlow<AdUiState> = MutableStateFlow(createInitialState())

    val state: StateFlow<AdUiState> = mutableState.asStateFlow()

    private fun createInitialState() =
        AdUiState(
            isLoading = true,
            isSubscriptionEnabled = flavorConfig.isSubscriptionEnabled,
        )

    private fun onLoadFailed(
        result: Failure<Throwable>,
        attemptsCount: Int,
    ) {
        // Attempts 1 and 2 return without touching state, so the UI stays loading while retries
        // run; only the third failure sets a final state.
        if (attemptsCount == MAX_ATTEMPTS_TO_FETCH_ADS) {
            Timber.d("Ad failed to load after $attemptsCount attempts. Error ${result.error}")
            // A failure that is an AdLoadException carrying a view is still shown and reported as
            // successful. Any other error sets isSuccessful false and keeps whatever adView the
            // state already held.
            val adView = (result.error as? AdLoadException)?.adView
            if (adView == null) {
                mutableState.update { it.copy(isLoading = false, isSuccessful = false) }
            } else {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        isSuccessful = true,
                        adView = adView,
                    )
                }
            }
        }
    }

    private fun onAdLoaded(result: Success<AdView>) {
        Timber.d("Ad loaded successfully.")
        mutableState.update {
            it.copy(isLoading = false, isSuccessful = true, adView = result.value)
        }
    }

    private fun loadAdvert(pageCount: Int) {
        // Throws IllegalArgumentException on the caller's thread before any job is launched when
        // the unit id is empty.
        require(adRequest.adUnitId.isNotEmpty()) { "AdUnitId is required" }

        // A new request replaces one that may still be retrying, so an older load's later attempts
        // stop rather than racing it for state.
        loadJob?.cancel() // Cancel the previous job if it exists
        loadJob =
            viewModelScope.launch {
                val advert =
                    AdvertData(
                        adUnitId = adRequest.adUnitId,
                        adType = AdItem.FullScreenBannerAd(pageCount),
                    )

                // attempt runs 0, 1, 2 and is passed as attempt + 1, so the third try reports 3
                // and matches the ceiling.
                for (attempt in 0 until MAX_ATTEMPTS_TO_FETCH_ADS) {
                    Timber.d("Start loading ad...")
                    val result = advertsRepository.fetchAdvert(advertData = advert)

                    when (result) {
                        is Success -> {
                            onAdLoaded(result)
                            break
                        }

                        is Failure -> {
                            onLoadFailed(result, attempt + 1)
                        }
                    }
                }
            }
    }

    override fun onCleared() {
        loadJob?.cancel() // Cancel any ongoing coroutine
        loadJob = null
        super.onCleared()
    }

    fun requestAd(
        adSlotIndex: Int,
    ) {
        // With no network no fetch is tried, and any previously shown ad view is cleared.
        if (networkChecker.isAvailable()) {
            loadAdvert(pageCount = adSlotIndex)
        } else {
            mutableState.update {
                it.copy(isLoading = false, isSuccessful = false, adView = null)
            }
        }
    }
}
