/*
 * Supplies the list of social networks offered at login. It reads the list from an expiring cache
 * when possible; otherwise it fetches the app configuration and maps its social providers for the
 * configured publication. Request errors come back as a Failure instead of being thrown.
 */
package app.auth.login

import result.Failure
import result.Result
import result.Success
import auth.SocialNetwork
import auth.SsoConfig
import auth2.SocialNetworkProvider
import cache.ExpiringCache
import com.jaltevio.auth.data.api.LoginRadiusApi
import user.profile.AccountTypeMapper

class SocialProvidersAccessor(
    private val ssoConfig: SsoConfig,
    private val loginRadiusApi: LoginRadiusApi,
    private val providersCache: ExpiringCache<List<SocialNetwork>>
): SocialNetworkProvider {

    companion object {
        private const val providerCacheKey = "providers"
    }

    override suspend fun fetchSocialNetworks(): Result<List<SocialNetwork>, Throwable> {
        // A cache hit returns at once, with no network request.
        val maybeProvidersList = providersCache.get(key = providerCacheKey)
        if (maybeProvidersList != null) {
            return Success(maybeProvidersList)
        }
        val url = "https://config.lrcontent.com/ciam/appInfo"

        // Any Throwable raised by the API call becomes a Failure, so callers only need to inspect
        // the Result.
        val result = try {
            Success(loginRadiusApi.socialProviders(url, ssoConfig.apiKey))
        } catch (t: Throwable) {
            Failure(t)
        }

        val socialNetworkResult = when (result) {
            is Success -> {
                val configResponse = result.value
                val socialProviders = configResponse.socialSchema.providers
                val mappedSocialNetworks = AccountTypeMapper.map(
                    socialProviders, ssoConfig.publicationName
                )
                Success(mappedSocialNetworks)
            }

            is Failure -> Failure(result.error)
        }

        // Only non-empty successful lists are cached. An empty mapping or a failure leads to a
        // fresh request on the next call.
        if (socialNetworkResult is Success
            && socialNetworkResult.value.isNotEmpty()) {
            providersCache.put(key = providerCacheKey, socialNetworkResult.value)
        }
        return socialNetworkResult
    }
}
