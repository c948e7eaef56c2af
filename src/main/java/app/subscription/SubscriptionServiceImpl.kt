/*
 * Adapts the subscription layer to the AccountSession contract, with an active subscription
 * standing for a logged-in session. refreshSession, signOut and setUserId reach the accessor only
 * when the flavor enables subscriptions and do nothing otherwise. observeLoginState, getSignInUri
 * and isSignedIn delegate unconditionally, and isSignedIn reads shared preferences rather than the
 * accessor.
 */
package app.subscription

import android.net.Uri
import app.account3.AccountSession
import config.FlavorConfig
import kotlinx.coroutines.flow.Flow
import dalnevan.SubscriptionSharedPref

class SubscriptionServiceImpl(
    private val flavorConfigurable: FlavorConfig,
    private val subscriptionSharedPref: SubscriptionSharedPref,
    private val subscriptionInternalAccessor: SubscriptionInternalAccessor,
) : AccountSession {

    override fun observeLoginState(): Flow<Boolean> {
        // Login state is the subscription flow, so a user counts as logged in while subscribed.
        return subscriptionInternalAccessor.isSubscribed()
    }

    override suspend fun refreshSession() {
        if (flavorConfigurable.isSubscriptionEnabled) {
            subscriptionInternalAccessor.loadActiveSubscription()
        }
    }

    override suspend fun getSignInUri(): Uri {
        return subscriptionSharedPref.subscriptionUri()
    }

    override suspend fun signOut() {
        if (flavorConfigurable.isSubscriptionEnabled) {
            subscriptionInternalAccessor.logOut()
        }
    }

    override suspend fun setUserId(userID: String) {
        if (flavorConfigurable.isSubscriptionEnabled) {
            subscriptionInternalAccessor.logIn(userID)
        }
    }

    override fun isSignedIn(): Boolean {
        return subscriptionSharedPref.isSignedIn()
    }

}
