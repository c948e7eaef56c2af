/*
 * Holds the house rules screen state in a flow and turns page events into state changes. The url
 * is read once from the config repository when the first state is built. Each event copies the
 * current state with new loading and success flags.
 */
package com.jaltevio.articlecomments.ui.rules

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.AppConfig

class HouseRulesViewModel(
    private val configRepository: AppConfig,
) : ViewModel() {

    /**
     * Must stay declared before uiState, which wraps this flow during construction.
     */
    private val mutableState = MutableStateFlow(
        HouseRulesScreenState(
            url = getHouseRulesUrl(),
        ),
    )

    private fun getHouseRulesUrl(): String = configRepository.houseRulesUrl()

    val uiState: StateFlow<HouseRulesScreenState> = mutableState.asStateFlow()

    fun onAction(action: HouseRulesPageEvent) {
        when (action) {
            HouseRulesPageEvent.PageStartLoading -> {
                mutableState.update {
                    it.copy(isLoading = true)
                }
            }
            HouseRulesPageEvent.PageLoaded -> {
                mutableState.update {
                    it.copy(isLoading = false, pageLoadSuccess = true)
                }
            }
            // Only clears isLoading. After PageFailedToLoad, pageLoadSuccess stays false, so the
            // content keeps showing the error view.
            HouseRulesPageEvent.RetryToLoad -> mutableState.update {
                it.copy(isLoading = false)
            }
            is HouseRulesPageEvent.PageFailedToLoad ->
                mutableState.update {
                    it.copy(isLoading = false, pageLoadSuccess = false, loadFailure = action.description)
                }
        }
    }
}
