/*
 * Classifies provider names after removing a trailing "_publication" suffix, ignoring case, and
 * lists the social networks in a provider list, leaving out email accounts.
 */
package user.profile

import auth.SocialNetwork
import com.jaltevio.domain.model.auth.AccountType
import com.loginradius.androidsdk.response.config.Provider

/** The kind of account of a LoginRadius provider name such as `facebook_<publication>`. */
object AccountTypeMapper {

    /**
     * For example, "Google_News" with publication "news" becomes "google", which gives GOOGLE; any
     * name that does not match, "email" included, gives EMAIL.
     */
    fun toAccountType(provider: String, publicationName: String): AccountType =
        when (provider.lowercase().removeSuffix("_${publicationName.lowercase()}")) {
            "facebook" -> AccountType.FACEBOOK
            "google" -> AccountType.GOOGLE
            "twitter" -> AccountType.TWITTER
            "apple" -> AccountType.APPLE
            else -> AccountType.EMAIL
        }

    fun map(providers: List<Provider>, publicationName: String): List<SocialNetwork> =
        providers.mapNotNull {
            when (toAccountType(it.name, publicationName)) {
                AccountType.FACEBOOK -> SocialNetwork.FACEBOOK
                AccountType.GOOGLE -> SocialNetwork.GOOGLE
                AccountType.TWITTER -> SocialNetwork.TWITTER
                AccountType.APPLE -> SocialNetwork.APPLE
                // EMAIL maps to null, which mapNotNull drops.
                AccountType.EMAIL -> null
            }
        }
}
