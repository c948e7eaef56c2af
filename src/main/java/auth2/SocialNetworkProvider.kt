/*
 * Declares a suspending fetch of social networks whose list may contain null entries.
 */
package auth2

import auth.SocialNetwork
import result.Result

interface SocialNetworkProvider {
    suspend fun fetchSocialNetworks(): Result<List<SocialNetwork?>, Throwable>
}
