/*
 * Manages the app's sign-in session on top of the LoginRadius SDK and a Retrofit API. It stores
 * tokens in the SDK's LoginUtil and in a DataStore, loads the user profile, and accepts pending
 * consents when the server requires them. It also refreshes expired tokens and validates the
 * stored user, clearing local data when the account is no longer usable. Each change to the saved
 * user is emitted as an SsoEvent on a shared flow that observeAuthEvents exposes. Social-login
 * results come in through the app EventBus and are collected by onSsoEvent.
 */
package login

import app.account3.AccountSession
import app.auth.login.ClearSessionStep
import app.auth.login.RefreshTokenFlow
import app.auth.login.SaveRefreshTokenAction
import app.auth.login.SocialLoginErrorHandler
import app.auth.login.SocialLoginEventFlow
import app.auth.login.SocialLoginResponseHandler
import app.auth.login.SocialLoginResultHandler
import analytics.AppEvent
import analytics.EventBus
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import auth.AuthErrorCode
import auth.ConsentForms
import auth.AccountStatus
import auth.SsoConfig
import auth2.AccessToken
import auth2.RefreshToken
import auth2.SessionManager2
import auth2.UserInfoStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.loginradius.androidsdk.api.AuthenticationAPI
import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.resource.LoginUtil
import com.loginradius.androidsdk.resource.QueryParams
import com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile
import com.jaltevio.auth.data.api.LoginRadiusApi
import com.jaltevio.auth.model.ConsentFormsResponse
import com.jaltevio.auth.model.ProxyNewsApiBody
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import user.profile.ErrorMapper
import user.profile.UserInfoMapper
import resources.R
import result.Failure
import result.Result
import result.Success
import result.getOrNull
import retrofit2.Response
import app.storage.NoticeStorage
import token.TokenResponse
import viafoura.ViafouraAccess
import java.io.IOException

/**
 * Implements SessionManager2: the access token lives in loginUtil, the refresh token in dataStore,
 * and the current user in userInfoPrefs.
 */
class LoginAccessor(
    internal val userInfoPrefs: UserInfoStore,
    private val validatorMessagePrefs: NoticeStorage,
    private val loginUtil: LoginUtil,
    private val context: Context,
    private val loginRadiusApi: LoginRadiusApi,
    private val dataStore: DataStore<Preferences>,
    internal val ssoConfig: SsoConfig,
    internal val errorMapper: ErrorMapper,
    private val subscriptionAccessor: AccountSession,
    private val dispatcher: CoroutineDispatcher,
    private val viafouraAccess: ViafouraAccess
) : SessionManager2 {

    /**
     * Holds the running collector from onSsoEvent, so a new call can cancel the earlier one and
     * only one collector stays active.
     */
    private var socialLoginJob: Job? = null
    /**
     * Has no replay, so collectors only see events emitted after they subscribe, and emit returns
     * at once when nobody is collecting.
     */
    private val loginStateFlow = MutableSharedFlow<SsoEvent>()
    private val userInfoState = userInfoPrefs.observeUserInfo()

    /**
     * Ends the remote session only when loginUtil reports a login; otherwise nothing happens. The
     * logout callback ignores its arguments and runs ClearSessionStep in a new scope on the
     * injected dispatcher.
     */
    fun clearLoginSession() {
        if (loginUtil.isLogin) {
            loginUtil.logout(accessToken) { _, _, _ ->
                CoroutineScope(dispatcher).launch(block = ClearSessionStep(this@LoginAccessor))
            }
        }
    }

    /**
     * Clears the locally saved user before ending the remote session, then announces the change
     * with the user passed in rather than with stored data.
     */
    internal suspend fun clearUsersData(userInfo: UserInfo) {
        userInfoPrefs.logout()
        clearLoginSession()
        loginStateFlow.emit(SsoEvent.defaultOriginEvent(userInfo))
    }

    override suspend fun saveTokens(accessToken: String, refreshToken: String) =
        storeTokens(AccessToken(accessToken), RefreshToken(refreshToken))

    suspend fun storeTokens(
        accessToken: AccessToken,
        refreshToken: RefreshToken
    ) {
        // Consumes any pending validator message before saving new tokens, so a notice from an
        // earlier failed validation is not shown after a fresh login.
        validatorMessagePrefs.consumeMessage()
        storeLoginToken(accessToken.value)
        // Writes under the same "key_refresh_token" key that getRefreshToken reads, so the two
        // keys must stay identical.
        saveRefreshToken(refreshToken.value)
    }

    private fun storeLoginToken(accessToken: String) {
        loginUtil.setLogin(accessToken)
    }

    internal suspend fun acceptConsents(
        accessToken: AccessToken
    ): Result<UserInfo, Throwable> {
        // Loads the consent forms first; if that fails, its error is returned and no consents are
        // sent.
        val consentsResult = fetchLoginConfig()
        return when (consentsResult) {
            is Success -> {
                // The result of the accept call is not checked; the profile fetch runs either way
                // and decides the returned result.
                acceptConsents(
                    accessToken = accessToken,
                    consents = consentsResult.value
                )
                fetchUserProfile(accessToken.value)
            }
            is Failure -> Failure(consentsResult.error)
        }
    }

    /**
     * Bridges the SDK callback API into a suspend call. The coroutine stays suspended until
     * onSuccess or onFailure runs, and each resumes it exactly once.
     */
    suspend fun fetchUserProfile(
        accessToken: String
    ): Result<UserInfo, AuthException> =
        suspendCoroutine { continuation ->
            val queryParams = QueryParams()
            queryParams.setAccess_token(accessToken)
            AuthenticationAPI().readAllUserProfile(
                queryParams,
                object : AsyncHandler<LoginRadiusUltimateUserProfile> {
                    override fun onSuccess(data: LoginRadiusUltimateUserProfile) {
                        val userInfo = UserInfoMapper.mapUltimateProfile(
                            data,
                            ssoConfig.publicationName
                        )
                        continuation.resume(Success(userInfo))
                    }

                    override fun onFailure(throwable: Throwable, errorcode: String) {
                        // Passes the SDK error through errorMapper, so every failure from this
                        // method is an AuthException; validateUser's cast depends on this.
                        continuation.resume(Failure(errorMapper.mapError(throwable)))
                    }
                }
            )
        }

    /**
     * Replaces the stored refresh token through SaveRefreshTokenAction applied in a DataStore
     * update.
     */
    @SuppressLint("CheckResult")
    suspend fun saveRefreshToken(refreshToken: String) {
        val key = stringPreferencesKey("key_refresh_token")
        dataStore.updateData(SaveRefreshTokenAction(key, refreshToken))
    }

    override suspend fun fetchUserInfo(token: String): Result<UserInfo?, Throwable> =
        loadUserProfile(AccessToken(token))

    /**
     * Returns a successful fetch as it is. A CONSENT_NOT_SUBMITTED error takes a second route:
     * consents are accepted and the profile is fetched again, for example after a first login by a
     * user who never saw the consent form.
     */
    suspend fun loadUserProfile(
        token: AccessToken
    ): Result<UserInfo, Throwable> =
        when (val result = fetchUserProfile(token.value)) {
            is Success -> result
            is Failure -> {
                val error = result.error
                when (error.exceptionType) {
                    // Consents still pending: accept them and load the profile again
                    AuthErrorCode.CONSENT_NOT_SUBMITTED ->
                        acceptConsents(token)
                    else -> Failure(errorMapper.mapError(error))
                }
            }
        }

    /**
     * Re-reads the profile with the stored access token. On success it saves the fresh copy; on
     * failure it logs and then branches on the error code.
     */
    internal suspend fun validateUser(userInfo: UserInfo) {
        when (val validateException = loadStoredUserProfile()) {
            is Success ->
                userInfoPrefs.saveUserInfo(validateException.value)
            is Failure -> {
                Logger.logError(validateException.error)
                // Both failure paths of loadStoredUserProfile shown here yield AuthException,
                // which this cast relies on.
                handleValidationError(userInfo, validateException.error as AuthException)
            }
        }
    }

    suspend fun loadStoredUserProfile(): Result<UserInfo, Throwable> {
        // A missing token becomes an empty string and takes the EMPTY_TOKEN branch without any
        // network call.
        val token = accessToken.orEmpty()
        return when {
            token.isNotEmpty() -> fetchUserProfile(token)
            else -> {
                val exception = AuthException.AuthExceptionBuilder(AuthErrorCode.EMPTY_TOKEN)
                    .addLabel(context.resources.getString(R.string.trinity_mirror_error_empty_token_error))
                    .build()
                Failure(exception)
            }
        }
    }

    /**
     * Chooses the reaction by error code: an expired token triggers a refresh, and account-level
     * errors store the error label as a notice and clear user data. Any other code leaves the
     * session unchanged.
     */
    private suspend fun handleValidationError(
        userInfo: UserInfo,
        validateException: AuthException
    ) {
        when (validateException.exceptionType) {
            AuthErrorCode.EXPIRED_TOKEN -> refreshToken(userInfo)
            AuthErrorCode.ACCOUNT_BLOCKED,
            AuthErrorCode.LOGIN_SERVICE_DISABLED,
            AuthErrorCode.RECORD_NOT_FOUND,
            AuthErrorCode.ACCOUNT_DOES_NOT_EXIST -> {
                validatorMessagePrefs.add(validateException.firstLabel)
                clearUsersData(userInfo)
            }
            // An empty token clears the session only for unverified users; a verified user keeps
            // the saved data.
            AuthErrorCode.EMPTY_TOKEN -> if (!userInfo.isVerified) {
                validatorMessagePrefs.add(validateException.firstLabel)
                clearUsersData(userInfo)
            }
            else -> {}
        }
    }

    /**
     * Refreshes tokens and then validates again with the new ones. If that validation fails with
     * EXPIRED_TOKEN once more, another refresh starts.
     */
    suspend fun refreshToken(userInfo: UserInfo) {
        // refreshToken() already turns thrown errors into Failure, and getOrNull makes any failure
        // null, so a failed refresh always ends in logout.
        val tokenResult = try {
            refreshToken().getOrNull()
        } catch (e: IOException) {
            Logger.logError(e)
            null
        }
        when (val result = tokenResult) {
            null -> logout()
            else -> {
                storeTokens(result.first, result.second)
                validateUser(userInfo)
            }
        }
    }

    /**
     * Exchanges the stored refresh token for a new token pair. grantType comes from
     * ProxyNewsApiBody.getBaseUrl() as it stands, and the call uses newsApiKey, not the apiKey
     * used for consents.
     */
    internal suspend fun refreshToken(): Result<Pair<AccessToken, RefreshToken>, Throwable> {
        val grantType = ProxyNewsApiBody.getBaseUrl()
        val refreshToken = getRefreshToken()
        val refreshResult: Result<TokenResponse?, Throwable> = try {
            Success(
                loginRadiusApi.refreshAccessToken(
                    grantType,
                    ProxyNewsApiBody.createRefreshTokenBody(refreshToken.value),
                    ssoConfig.newsApiKey
                ).body()
            )
        } catch (e: Throwable) {
            Failure(e)
        }
        // Retrofit gives a null body for unsuccessful responses, so an HTTP error with no thrown
        // exception ends as UNEXPECTED_ERROR here.
        return when (refreshResult) {
            is Success -> refreshResult.value?.let { tokenResponse ->
                Success(
                    AccessToken(tokenResponse.accessToken) to
                            RefreshToken(tokenResponse.refreshToken)
                )
            } ?: Failure(AuthException.AuthExceptionBuilder(AuthErrorCode.UNEXPECTED_ERROR).build())
            is Failure -> refreshResult
        }
    }

    internal suspend fun getRefreshToken(): RefreshToken {
        val key = stringPreferencesKey("key_refresh_token")
        // Reads only the first value from the DataStore flow, giving a snapshot and not a
        // subscription.
        return RefreshToken(RefreshTokenFlow(dataStore.data, key).first())
    }

    override suspend fun fetchLoginConfig(): Result<ConsentForms, Throwable> {
        // Builds the consent URL by appending two path segments to the base, which gives
        // ".../ciam/consent".
        val url = Uri.parse("https://config.lrcontent.com/")
            .buildUpon()
            .appendPath("ciam")
            .appendPath("consent")
            .toString()
        val requestResult: Result<List<ConsentFormsResponse>, Throwable> = try {
            Success(loginRadiusApi.activeConsents(url, ssoConfig.apiKey))
        } catch (e: Throwable) {
            Failure(e)
        }
        return when (requestResult) {
            is Success -> {
                val consentIds = mutableListOf<String>()
                val events = mutableListOf<ConsentForms.Event>()

                // Flattens every response into one list of IDs and one list of events, keeping
                // their order and any duplicates. For example, responses with IDs [a, b] and [c]
                // give [a, b, c].
                requestResult.value.forEach { consentResponse ->
                    consentIds.addAll(collectConsentIds(consentResponse.remoteConsentForms))

                    consentResponse.events.forEach { event: ConsentFormsResponse.RemoteEvents ->
                        events.add(
                            ConsentForms.Event(
                                isCustom = event.isCustom,
                                name = event.name
                            )
                        )
                    }
                }

                Success(
                    ConsentForms(
                        consentsIds = consentIds,
                        events = events
                    )
                )
            }

            is Failure -> requestResult
        }
    }

    /**
     * Sends acceptance for every consent ID listed in consents, with the access token for the
     * user.
     */
    suspend fun acceptConsents(
        accessToken: AccessToken,
        consents: ConsentForms
    ): Result<Boolean, Throwable> {
        val consentBody = buildConsentBody(consents)
        val requestResult: Result<Response<ResponseBody>, Throwable> = try {
            Success(
                loginRadiusApi.acceptConsents(
                    "https://api.loginradius.com/identity/v2/auth/consent/profile",
                    ssoConfig.apiKey,
                    accessToken.value,
                    consentBody
                )
            )
        } catch (e: Throwable) {
            Failure(e)
        }

        return when (requestResult) {
            is Success -> {
                // Both bodies are read before the status check; each can be read only once, so
                // these strings are the only copy kept for the error below.
                val body = requestResult.value.body()?.string()
                val rawError = requestResult.value.errorBody()?.string()

                // Only an exact 200 counts as success; any other status, including other 2xx
                // codes, becomes a Failure.
                if (requestResult.value.code() == 200) {
                    Success(true)
                } else {
                    // Every non-200 reply is reported with the no-connection code and label. The
                    // server text used is the body if it is non-blank, else the error body, else
                    // "unknown error".
                    Failure(
                        AuthException.AuthExceptionBuilder(AuthErrorCode.ERROR_NO_INTERNET_CONNECTION)
                            .addLabel(context.getString(R.string.trinity_mirror_error_no_connection))
                            .setServerResponse(
                                body.takeIf { !it.isNullOrBlank() }
                                    ?: rawError.takeIf { !it.isNullOrBlank() }
                                    ?: "unknown error"
                            )
                            .build()
                    )
                }
            }

            is Failure -> requestResult
        }
    }

    /**
     * Produces JSON shaped like
     * {"Events":[{"Event":"x","IsCustom":false}],"Data":[{"ConsentOptionId":"a","IsAccepted":"true"}]}.
     */
    private fun buildConsentBody(consents: ConsentForms): RequestBody {
        val eventArray = JsonArray().apply {
            consents.events.forEach {
                add(JsonObject().apply {
                    addProperty("Event", it.name)
                    addProperty("IsCustom", it.isCustom)
                })
            }
        }

        val dataArray = JsonArray().apply {
            consents.consentsIds.forEach {
                add(JsonObject().apply {
                    addProperty("ConsentOptionId", it)
                    // Sends IsAccepted as the string "true", not as a JSON boolean.
                    addProperty("IsAccepted", "true")
                })
            }
        }

        val bodyJson = JsonObject().apply {
            add("Events", eventArray)
            add("Data", dataArray)
        }.toString()

        return bodyJson.toRequestBody("application/json; charset=UTF-8".toMediaType())
    }

    /**
     * Returns an empty list for a null or empty form list. Otherwise it joins the contents of all
     * forms in order and keeps only each consent's ID.
     */
    private fun collectConsentIds(remoteConsentForms: List<ConsentFormsResponse.RemoteConsentForm>?): List<String> =
        if (!remoteConsentForms.isNullOrEmpty()) {
            buildList<ConsentFormsResponse.RemoteConsentForm.RemoteConsent> {
                remoteConsentForms.forEach { remoteConsentForm ->
                    addAll(remoteConsentForm.contents)
                }
            }.map {
                it.consentId
            }
        } else {
            emptyList()
        }

    override val userInfoResult: Result<UserInfo, Throwable>
        get() = userInfoPrefs.userInfoResult

    /**
     * Returns an empty string when no user is stored or the stored result is a Failure.
     */
    override val email: String
        get() = userInfoResult.getOrNull()?.email ?: ""

    override val isLoggedIn: Boolean
        get() = userInfoPrefs.isLoggedIn

    /**
     * Reading this property is not passive: when a message exists, the getter calls consumeMessage
     * and returns its result.
     */
    override val validatorMessage: String?
        get() = if (validatorMessagePrefs.hasMessage()) {
            validatorMessagePrefs.consumeMessage()
        } else {
            null
        }

    override val accessToken: String?
        get() = loginUtil.accessToken

    /**
     * Blocks the calling thread with runBlocking until DataStore returns the token.
     */
    override val refreshToken: String?
        get() = runBlocking { getRefreshToken().value }

    override val userId: String?
        get() = getProfileId()

    internal suspend fun emitAuthError(error: AuthException) {
        EventBus.emit(AppEvent.LoginResult.ErrorResult(error))
    }

    /**
     * Missing extras become empty tokens, and they are stored before the profile load is tried.
     * Success and failure each launch their handler in a new Main-thread scope.
     */
    internal suspend fun onSocialLoginResult(intent: Intent?, ssoEventOrigin: SsoEventOrigin) {
        val accessToken = AccessToken(intent?.getStringExtra("accesstoken") ?: "")
        val refreshToken = RefreshToken(intent?.getStringExtra("refreshtoken") ?: "")
        storeTokens(accessToken, refreshToken)
        val profileResult = loadUserProfile(accessToken)
        if (profileResult is Success) {
            CoroutineScope(Dispatchers.Main).launch(
                block = SocialLoginResultHandler(this, profileResult.value, ssoEventOrigin)
            )
        }
        if (profileResult is Failure) {
            CoroutineScope(Dispatchers.Main).launch(
                block = SocialLoginErrorHandler(this, profileResult.error)
            )
        }
    }

    /**
     * Saves the user before posting the success event. For a Failure result, handleUserInfoResult
     * does nothing and the event carries a null user.
     */
    internal suspend fun onSocialLoginSuccess(
        result: Result<UserInfo, Throwable>,
        ssoOrigin: SsoEventOrigin
    ) {
        handleUserInfoResult(result, ssoOrigin)
        EventBus.emit(AppEvent.LoginResult.SuccessResult(result.getOrNull()))
    }

    override val hasValidSession: Boolean
        get() = isAuthenticated()

    /**
     * Requires a logged-in flag, but a missing user or a verification flag that is not false still
     * counts as authenticated.
     */
    override fun isAuthenticated(): Boolean {
        return this.isLoggedIn && userInfoResult.getOrNull()?.isVerified != false
    }

    /**
     * Restarts the social-login listener on IO. collectLatest cancels handling of an earlier event
     * once a newer one arrives.
     */
    override fun onSsoEvent(ssoEventOrigin: SsoEventOrigin) {
        socialLoginJob?.cancel()
        socialLoginJob = CoroutineScope(Dispatchers.IO).launch {
            SocialLoginEventFlow(EventBus.events)
                .collectLatest(SocialLoginResponseHandler(this@LoginAccessor, ssoEventOrigin))
        }
    }

    override fun observeUserInfo(): StateFlow<UserInfo?> =
        userInfoState

    /**
     * Validates only a stored user whose status is LoggedIn; otherwise the call does nothing.
     */
    override suspend fun refreshSession() {
        val userInfo = userInfoResult.getOrNull()
        if (userInfo != null && userInfo.accountStatus == AccountStatus.LoggedIn) {
            validateUser(userInfo)
        }
    }

    /**
     * Clears the stored user, emits an initial event with the given user, and signs the
     * subscription session out.
     */
    override suspend fun updateUserInfo(userInfo: UserInfo) {
        userInfoPrefs.logout()
        loginStateFlow.emit(SsoEvent.initialEvent(userInfo))
        subscriptionAccessor.signOut()
    }

    /**
     * Saves the user before emitting, so collectors that read userInfoPrefs during the event see
     * the new data.
     */
    override suspend fun saveUserInfo(userInfo: UserInfo) {
        userInfoPrefs.saveUserInfo(userInfo)
        loginStateFlow.emit(SsoEvent.simpleEvent(userInfo))
        subscriptionAccessor.setUserId(userInfo.uid)
    }

    fun getProfileId(): String? {
        return userInfoResult.getOrNull()?.uid
    }

    override suspend fun observeAuthEvents(): Flow<SsoEvent> {
        return loginStateFlow
    }

    /**
     * Reads the user before clearing it so the logout event can still carry it. An exception in
     * any step skips the steps after it and is swallowed.
     */
    override suspend fun logout() {
        try {
            val user = userInfoPrefs.userInfoResult.getOrNull()
            userInfoPrefs.logout()
            loginStateFlow.emit(SsoEvent.defaultOriginEvent(user))
            clearLoginSession()
            subscriptionAccessor.signOut()
            viafouraAccess.clear()
        } catch (e: Exception) {
            // Logout failures are ignored
        }
    }

    /**
     * Only a successful fetch updates the stored user and emits a basic event; the subscription
     * user ID is not changed here.
     */
    override suspend fun fetchUserInfoByAccessToken(accessToken: String): Result<UserInfo, Throwable> {
        return when (val result = fetchUserProfile(accessToken)) {
            is Success -> {
                userInfoPrefs.saveUserInfo(result.value)
                loginStateFlow.emit(SsoEvent.basicEvent(result.value))
                result
            }
            is Failure -> result
        }
    }

    /**
     * Ignores a Failure. On success it saves the user, emits an event tagged with the origin, and
     * links the subscription to the user's uid.
     */
    override suspend fun handleUserInfoResult(result: Result<UserInfo, Throwable>, ssoOrigin: SsoEventOrigin) {
        result.getOrNull()?.let {
            userInfoPrefs.saveUserInfo(it)
            loginStateFlow.emit(SsoEvent.originEvent(it, ssoOrigin))
            subscriptionAccessor.setUserId(it.uid)
        }
    }

    /**
     * Emits a detailed event when an origin is given and a basic one otherwise; unlike
     * handleUserInfoResult, it does not set the subscription user ID.
     */
    override suspend fun handleLoginResult(result: Result<UserInfo?, Throwable>, ssoOrigin: SsoEventOrigin?) {
        result.getOrNull()?.let {
            userInfoPrefs.saveUserInfo(it)
            loginStateFlow.emit(ssoOrigin?.let { origin -> SsoEvent.detailedEvent(it, origin) } ?: SsoEvent.basicEvent(it))
        }
    }

}
