/*
 * Persists the signed-in user's profile in a private SharedPreferences file and mirrors it in a
 * StateFlow for observers. userInfoResult rebuilds a UserInfo from the stored keys on every read,
 * and the flow is seeded from it at construction. saveUserInfo writes the keys and then reloads
 * the flow from storage. logout clears the file and pushes UserInfo.empty(). Providers are stored
 * as one comma-joined string of key constants and mapped back on read.
 */
package app.storage

import android.content.Context
import androidx.core.content.edit
import app.resources.R
import result.Failure
import result.Result
import result.Success
import result.getOrNull
import auth.AccountStatus
import auth.AuthErrorCode
import com.jaltevio.domain.model.auth.AccountType
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserInfoStore(
    private val context: Context
) : auth2.UserInfoStore {

    private val preferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    /**
     * Must stay after preferences: its initializer calls loadUserInfo, which reads preferences,
     * and property initializers run in declaration order.
     */
    private val userInfoState = MutableStateFlow(loadUserInfo())
    override fun observeUserInfo(): StateFlow<UserInfo> = userInfoState.asStateFlow()
    /**
     * True whenever the file holds any key at all, whether or not the user is verified.
     */
    override val isLoggedIn: Boolean
        get() = hasStoredUser()

    /**
     * An empty file yields a Failure carrying the generic error label instead of a UserInfo.
     */
    override val userInfoResult: Result<UserInfo, Throwable>
        get() = if (!hasStoredUser()) {
            Failure(
                AuthException.AuthExceptionBuilder(AuthErrorCode.UNEXPECTED_ERROR)
                    .addLabel(context.getString(R.string.trinity_mirror_error_generic_error))
                    .build()
            )
        } else {
            val email = preferences.getString(EMAIL_KEY, "").orEmpty()
            val imageUrl = preferences.getString(IMAGE_URL_KEY, "").orEmpty()
            val nickName = preferences.getString(NICK_NAME_KEY, "").orEmpty()
            val uid = preferences.getString(UID_KEY, "").orEmpty()
            val providers = parseProviders(preferences.getString(PROVIDERS_KEY, ""))
            val state = preferences.getInt(STATE_KEY, IS_NOT_VERIFIED)
            // The deleted flag overrides everything else. Otherwise an empty email means
            // Unregistered whatever the state. With an email set, state 0 gives Registered and
            // state 1 gives LoggedIn.
            val accountStatus = when {
                preferences.getInt(USER_DELETED_KEY, UNREGISTERED_CODE_DELETED) == DELETED_CODE_DELETED -> AccountStatus.Unregistered
                email.isNotEmpty() && state == IS_NOT_VERIFIED -> AccountStatus.Registered
                email.isNotEmpty() && state == IS_VERIFIED -> AccountStatus.LoggedIn
                else -> AccountStatus.Unregistered
            }
            Success(
                UserInfo(
                    uid = uid,
                    email = email,
                    imageUrl = imageUrl,
                    nickName = nickName,
                    providers = providers,
                    isVerified = state.isLoggedInState(),
                    accountStatus = accountStatus
                )
            )
        }

    /**
     * The deleted flag is not written here, so a stored deleted value still makes the reloaded
     * status Unregistered.
     */
    override suspend fun saveUserInfo(userInfo: UserInfo) {
        preferences.edit {
            putString(EMAIL_KEY, userInfo.email)
            putString(IMAGE_URL_KEY, userInfo.imageUrl)
            putString(NICK_NAME_KEY, userInfo.nickName)
            putString(UID_KEY, userInfo.uid)
            putString(PROVIDERS_KEY, serializeProviders(userInfo.providers))
            putInt(STATE_KEY, userInfo.isVerified.toStateCode())
        }

        // Reloads through userInfoResult rather than using the argument, so the flow carries what
        // the stored keys parse back to; apply has already updated the in-memory values.
        userInfoState.update { loadUserInfo() }
    }

    override suspend fun logout() {
        // clear runs with apply, so later reads see an empty file at once and isLoggedIn turns
        // false.
        preferences.edit(commit = false) {
            clear()
        }
        userInfoState.update {
            UserInfo.empty()
        }
    }

    /**
     * Falls back to UserInfo.empty() when nothing is stored. An exception from an unknown provider
     * token is not caught here and propagates, including out of the constructor.
     */
    private fun loadUserInfo(): UserInfo = userInfoResult.getOrNull() ?: UserInfo.empty()

    private fun hasStoredUser() = preferences.all.isNotEmpty()

    private fun serializeProviders(providers: Set<AccountType>): String =
        providers.joinToString(",") { providerKey(it) }

    /**
     * Null or empty input gives an empty set. Repeated keys collapse, e.g. the email key twice
     * plus the gmail key gives {EMAIL, GOOGLE}.
     */
    private fun parseProviders(input: String?): Set<AccountType> {
        if (input.isNullOrEmpty()) return emptySet()
        return input.split(",").map { it.parseProvider() }.toSet()
    }

    /**
     * Any token that is not one of the five provider keys throws IllegalArgumentException.
     */
    private fun String.parseProvider(): AccountType = when (this) {
        PROVIDER_EMAIL -> AccountType.EMAIL
        PROVIDER_FACEBOOK -> AccountType.FACEBOOK
        PROVIDER_GMAIL -> AccountType.GOOGLE
        PROVIDER_TWITTER -> AccountType.TWITTER
        PROVIDER_APPLE -> AccountType.APPLE
        else -> throw IllegalArgumentException("Unknown input: $this")
    }

    /**
     * As an expression over the enum this when must be exhaustive, so a new AccountType constant
     * will not compile until it is mapped here.
     */
    private fun providerKey(provider: AccountType) = when (provider) {
        AccountType.EMAIL -> PROVIDER_EMAIL
        AccountType.FACEBOOK -> PROVIDER_FACEBOOK
        AccountType.GOOGLE -> PROVIDER_GMAIL
        AccountType.TWITTER -> PROVIDER_TWITTER
        AccountType.APPLE -> PROVIDER_APPLE
    }

    companion object {
        private const val PREFERENCES_KEY = "trinity.mirror.user.preferences"
        private const val EMAIL_KEY = "trinity.mirror.user.email"
        private const val IMAGE_URL_KEY = "trinity.mirror.user.imageUrl"
        private const val NICK_NAME_KEY = "trinity.mirror.user.nickname"
        private const val UID_KEY = "trinity.mirror.user.uid"
        private const val PROVIDERS_KEY = "trinity.mirror.user.providers"
        private const val STATE_KEY = "trinity.mirror.user.state"
        private const val USER_DELETED_KEY = "trinity.mirror.user.deleted"
        private const val IS_VERIFIED = 1
        private const val IS_NOT_VERIFIED = 0

        private const val PROVIDER_EMAIL = "trinity.mirror.user.providers.email"
        private const val PROVIDER_FACEBOOK = "trinity.mirror.user.providers.facebook"
        private const val PROVIDER_GMAIL = "trinity.mirror.user.providers.gmail"
        private const val PROVIDER_TWITTER = "trinity.mirror.user.providers.twitter"
        private const val PROVIDER_APPLE = "trinity.mirror.user.providers.apple"
        private const val UNREGISTERED_CODE_DELETED = 0
        private const val DELETED_CODE_DELETED = 1

        /**
         * toStateCode and isLoggedInState round-trip: true becomes 1 and 1 reads back as true,
         * while any other stored number reads as false.
         */
        fun Int.isLoggedInState() = this == IS_VERIFIED

        fun Boolean.toStateCode(): Int = if (this) IS_VERIFIED else IS_NOT_VERIFIED
    }
}
