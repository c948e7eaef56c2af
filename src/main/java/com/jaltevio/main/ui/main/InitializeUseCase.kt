/*
 * Runs one start-up pass on ioContext. It resets the in-feed placement state, refreshes the
 * account session, fetches social networks, clears the article cache and refreshes the login
 * session, in that order. A throw from any step before the login refresh stops the remaining steps
 * and reaches the caller. Login failures are only logged.
 */
package com.jaltevio.main.ui.main

import app.account3.AccountSession
import app.repository.ArticleJsonSource
import app.repository.TopicSettings
import auth2.SessionManager2
import auth2.SocialNetworkProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class InitializeUseCase(
    private val loginRepository: SessionManager2,
    private val mantisRepository: ArticleJsonSource,
    private val subscriptionRepository: AccountSession,
    private val socialProvidersRepository: SocialNetworkProvider,
    private val inFeedPlacementRepository: TopicSettings,
    private val ioContext: CoroutineDispatcher,
) {

    private suspend fun syncMantis() {
        mantisRepository.clearCache()
    }

    private suspend fun syncSocialProviders() {
        socialProvidersRepository.fetchSocialNetworks()
    }

    private suspend fun syncSubscription() {
        subscriptionRepository.refreshSession()
    }

    /**
     * Not a suspend function, yet it still runs on ioContext because invoke calls it inside
     * withContext.
     */
    private fun prepareInFeedPlacement() {
        inFeedPlacementRepository.resetPlacementState()
        inFeedPlacementRepository.resetDismissed()
        inFeedPlacementRepository.rebuildVisiblePlacements()
    }

    // Failures are only logged so that initialization still completes.
    private suspend fun validateUserLogin() {
        runCatching {
            loginRepository.refreshSession()
        }.onFailure {
            Timber.e(it)
        }
    }

    suspend operator fun invoke() {
        // The caller suspends here until all five steps have finished one after another.
        withContext(ioContext) {
            prepareInFeedPlacement()
            syncSubscription()
            syncSocialProviders()
            syncMantis()
            validateUserLogin()
        }
    }
}
