/*
 * Converts LoginRadius login and ultimate user profiles into the domain UserInfo. It takes the
 * primary email and turns a missing image URL or user name into an empty string. Both public entry
 * points build the provider set through accounts. That helper keeps identities for the publication
 * and always adds the profile's own provider.
 */
package user.profile

import com.loginradius.androidsdk.response.login.Profile
import com.jaltevio.domain.model.auth.AccountType
import com.jaltevio.domain.model.auth.UserInfo

object UserInfoMapper {

    /**
     * A null becomes an empty list; a value that is not a List throws ClassCastException, and
     * element types go unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.asList(): List<T> = if (this == null) emptyList<T>() else this as List<T>

    @Suppress("UNCHECKED_CAST")
    private fun Any?.asString(): String = if (this == null) "" else this as String

    @Suppress("UNCHECKED_CAST")
    private fun Any?.asStringOrDefault(default: String): String = if (this != null) this as String else default

    /**
     * The first entry whose type is "Primary", in any letter case, wins; an empty list or no match
     * gives an empty string.
     */
    private fun List<com.loginradius.androidsdk.response.login.Email>.primaryEmail(): String =
        firstOrNull { it.type.equals("Primary", ignoreCase = true) }?.value ?: ""

    private fun List<com.loginradius.androidsdk.response.userprofile.LoginRadiusEmail>?.primaryUltimateEmail(): String {
        if (isNullOrEmpty()) return ""
        return firstOrNull { it.Type.equals("Primary", ignoreCase = true) }?.Value ?: ""
    }

    private fun accounts(
        identities: List<com.loginradius.androidsdk.response.userprofile.identity.Identity>?,
        provider: String,
        publicationName: String
    ): Set<AccountType> = if (!identities.isNullOrEmpty()) {
        // For example, with publicationName "news", "google_news" is kept, "apple_news" is dropped
        // by the apple_ filter and "google_other" fails the suffix check; the set merges
        // identities that map to the same AccountType.
        val publicationAccounts = identities
            .asList<com.loginradius.androidsdk.response.userprofile.identity.Identity>()
            .filterNot { it.provider.startsWith("apple_", ignoreCase = true) }
            .filter { it.provider.endsWith("_${publicationName}", ignoreCase = true) }
            .fold(mutableSetOf<AccountType>()) { set, item ->
                set.add(AccountTypeMapper.toAccountType(item.provider, publicationName)); set
            }

        // The profile's own provider is added even when no identity matched, so the result is
        // never empty.
        publicationAccounts.add(AccountTypeMapper.toAccountType(provider, publicationName))
        publicationAccounts
    } else {
        // Null or empty identities yield only the profile provider's account type.
        setOf(AccountTypeMapper.toAccountType(provider, publicationName))
    }

    private fun buildUltimateUserInfo(
        info: com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile,
        publicationName: String
    ): UserInfo {
        val email = info.Email.primaryUltimateEmail()

        return UserInfo(
            uid = info.uid,
            email = email,
            imageUrl = info.HttpsImageUrl.asStringOrDefault(""),
            nickName = info.userName.asString(),
            providers = accounts(info.identities, info.Provider, publicationName),
            isVerified = info.emailVerified
        )
    }

    fun mapProfile(
        profile: Profile,
        publicationName: String
    ): UserInfo = UserInfo(
        uid = profile.uid,
        email = profile.email.orEmpty().primaryEmail(),
        imageUrl = profile.httpsImageUrl.asString(),
        nickName = profile.userName.asString(),
        providers = accounts(profile.identities.asList(), profile.provider, publicationName),
        isVerified = profile.emailVerified
    )

    fun mapUltimateProfile(
        info: com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile,
        publicationName: String
    ): UserInfo = buildUltimateUserInfo(info, publicationName)
}
