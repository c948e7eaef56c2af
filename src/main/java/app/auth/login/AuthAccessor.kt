/*
 * Turns LoginRadius SDK account calls, which report through callbacks, into suspend functions
 * returning Result by resuming a suspendCoroutine continuation from a callback object; most
 * callbacks also get this accessor. Proxy calls through loginRadiusApi (SOTT generation, account
 * deletion) are plain suspend calls. Registration runs in stages: field values become a
 * RegistrationBody, the SOTT and consent forms are fetched together, a JSON body is built, the SDK
 * registers the user, and the mapped result goes to loginRepository. Email verification stores the
 * returned tokens and user in loginRepository before handing back the user.
 */
package app.auth.login

import android.content.Context
import result.Failure
import result.Result
import result.Success
import auth.AuthErrorCode
import auth.ConsentForms
import auth.FieldValue
import auth.LoginData2
import auth.SsoConfig
import auth2.AuthService
import auth2.SessionManager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.loginradius.androidsdk.api.AuthenticationAPI
import com.loginradius.androidsdk.resource.QueryParams
import com.loginradius.androidsdk.response.CheckAvailability
import com.jaltevio.auth.data.api.LoginRadiusApi
import com.jaltevio.auth.model.ProxyNewsApiBody
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import logging.Logger
import resultscope.ResultScope
import resultscope.ResultScopeCancellation
import user.profile.ErrorMapper
import user.profile.ErrorTranslator
import app.account2.DeleteAccountResponse
import app.account2.RegistrationBody
import retrofit2.Response
import res.R

/** Account operations backed by the LoginRadius SDK and the news API proxy. */
class AuthAccessor(
    private val authenticationApi: AuthenticationAPI,
    private val loginRadiusApi: LoginRadiusApi,
    private val ssoConfig: SsoConfig,
    internal val context: Context,
    private val loginRepository: SessionManager2,
    internal val errorMapper: ErrorMapper,
    private val registerMapper: ErrorTranslator
) : AuthService {

    /**
     * Sends a forgot-password request for the email through a newly built AuthenticationAPI, not
     * the injected one, and ForgotPasswordCallback decides the Boolean that comes back.
     */
    override suspend fun emailExists(email: String): Result<Boolean, Throwable> {
        return suspendCoroutine<Result<Boolean, Throwable>> { continuation ->
            QueryParams().apply {
                this.setEmail(email)
            }.let { param ->
                AuthenticationAPI().forgotPasswordByEmail(param, ForgotPasswordCallback(continuation))
            }
        }.let {
            // A Success passes through unchanged. A Failure keeps its shape, but its error is
            // replaced by what errorMapper returns.
            when (it) {
                is Success -> it
                is Failure -> Failure(errorMapper.mapError(it.error))
            }
        }
    }

    override suspend fun resetPassword(
        accessToken: String,
        newPassword: String,
        confirmPassword: String
    ): Result<Boolean, Throwable> {
        // Suspends until ResetPasswordCallback resumes the continuation. That callback must resume
        // it exactly once, because a second resume throws IllegalStateException.
        return suspendCoroutine { continuation ->
            val param = QueryParams()
            param.setResetToken(accessToken)
            param.setPassword(newPassword)
            param.setConfirmPassword(confirmPassword)

            authenticationApi.resetPasswordByResetToken(
                param,
                ResetPasswordCallback(continuation, this)
            )
        }
    }

    private fun handleDeleteResponse(resp: DeleteAccountResponse?): Result<Boolean, Throwable> {
        Logger.log("delete response: $resp")
        // A null body, which Retrofit gives for unsuccessful HTTP responses, becomes
        // Success(false) rather than a Failure.
        return Success(resp?.deleteRequestAccepted ?: false)
    }

    override suspend fun deleteAccount(userInfo: UserInfo): Result<Boolean, Throwable> {
        // No try/catch here, so exceptions from the proxy call reach the caller instead of
        // becoming a Failure. A missing stored access token is sent as an empty string.
        val response: Response<DeleteAccountResponse> =
            loginRadiusApi.deleteAccount(
                ProxyNewsApiBody.getBaseUrl(),
                ProxyNewsApiBody.createDeleteAccountBody(userInfo.uid, loginRepository.accessToken.orEmpty()),
                ssoConfig.newsApiKey
            )
        return handleDeleteResponse(response.body())
    }

    override suspend fun isEmailRegistered(email: String): Result<Boolean, Throwable> {
        return suspendCoroutine { continuation ->
            val param = QueryParams()
            param.setEmail(email)
            // CheckEmailCallback turns the availability response into the Boolean result.
            authenticationApi.checkEmailAvailability(param,
                CheckEmailCallback(continuation, this))
        }
    }

    override suspend fun resendVerificationEmail(email: String): Result<Unit, Throwable> {
        return suspendCoroutine { continuation ->
            JsonObject().apply {
                this.addProperty("email", email)
            }.let { jsonObject ->
                authenticationApi.resendEmailVerification(
                    QueryParams(),
                    jsonObject,
                    ResendEmailCallback(continuation, this)
                )
            }
        }
    }

    /**
     * Maps an availability response to a Result. If isExist is true, the name is taken and the
     * result is a Failure carrying ERROR_INVALID_NICKNAME, the localized label and the field
     * "nickname". If isExist is false, the result is Success(true).
     */
    internal fun checkNicknameExists(
        response: CheckAvailability,
        context: Context
    ): Result<Boolean, Throwable> {
        return if (response.isExist) {
            val errorExistsNickname = context.getString(R.string.trinity_mirror_error_exist_username)
            val errorCode = AuthErrorCode.ERROR_INVALID_NICKNAME
            Failure(
                AuthException.AuthExceptionBuilder(errorCode).addLabel(errorExistsNickname).addFieldRelated("nickname").build())
        } else {
            Success(true)
        }
    }

    private suspend fun getSott(): Result<String, Throwable> {
        return try {
            // Any throwable from the proxy call is caught and becomes a Failure, so callers
            // binding this result never see an exception from it.
            loginRadiusApi.generateSott(
                ProxyNewsApiBody.getBaseUrl(),
                ProxyNewsApiBody.createSottBody(),
                ssoConfig.newsApiKey
            ).let { response -> Success(response) }
        } catch (e: Throwable) {
            Failure(e)
        }.let {
            // Narrows a successful proxy response to its sott string. A Failure is passed through
            // unchanged.
            when (it) {
                is Success -> Success(it.value.sott)
                is Failure -> it
            }
        }
    }

    override suspend fun isNicknameAvailable(nickname: String): Result<Boolean, Throwable> {

        // A blank nickname such as "   " fails with the same error as a taken one and makes no
        // network call.
        if (nickname.isBlank()) {
            val errorExistsNickname = context.getString(R.string.trinity_mirror_error_exist_username)
            val errorCode = AuthErrorCode.ERROR_INVALID_NICKNAME
            return Failure(
                AuthException.AuthExceptionBuilder(errorCode).addLabel(errorExistsNickname).addFieldRelated("nickname").build())
        }

        return suspendCoroutine { continuation ->
            val param = QueryParams()
            param.setUsername(nickname)
            authenticationApi.checkUsernameAvailability(param,
                CheckUsernameCallback(continuation, this))
        }
    }

    override suspend fun updateUserNickname(accessToken: String, nickname: String): Result<Boolean, Throwable> {
        return suspendCoroutine { continuation ->
            val param = QueryParams()
            param.setAccess_token(accessToken)
            param.setUsername(nickname)
            // UpdateNicknameCallback resumes with the outcome of the username change for the given
            // access token.
            authenticationApi.updateUsername(param,
                UpdateNicknameCallback(continuation, this))
        }
    }

    override suspend fun fetchUserByVerifyToken(verifyToken: String): Result<UserInfo, Throwable> {
        val response = verifyEmailToken(verifyToken)
        // Tokens and user info are saved only on Success. A Failure is returned as is, its
        // AuthException widened to Throwable.
        if (response is Success) {
            val loginData = response.value

            // Store the tokens and the user of the verified account
            loginRepository.saveTokens(
                loginData.accessToken.value,
                loginData.refreshToken.value
            )
            loginRepository.saveUserInfo(loginData.userInfo)
        }
        return when (response) {
            is Success -> Success(response.value.userInfo)
            is Failure -> response
        }
    }

    private suspend fun verifyEmailToken(verifyToken: String): Result<LoginData2, AuthException> {
        return suspendCoroutine { continuation ->
            QueryParams().apply {
                this.setVtoken(verifyToken)
            }.let { query ->
                ssoConfig.publicationName.let { publicationName ->
                    authenticationApi.verifyEmail(
                        query,
                        VerifyEmailCallback(publicationName, continuation, this)
                    )
                }
            }
        }
    }

    override suspend fun registerUser(
        fieldValues: Map<String, FieldValue>,
        ssoEventOrigin: SsoEventOrigin
    ): Result<UserInfo, Throwable> {
        // The body comes from registerMapper, register supplies the UserInfo, and errorMapper
        // rewrites any error.
        registerMapper.mapRegistrationBodyFromFieldValues(fieldValues)
            .let { registrationBody ->
                register(registrationBody)
                    .let {
                        when (it) {
                            is Success -> it
                            is Failure -> Failure(errorMapper.mapError(it.error))
                        }
                    }
            }.also {
                // handleLoginResult gets every outcome, success or mapped failure, before the
                // result is returned.
                loginRepository.handleLoginResult(it, ssoEventOrigin)
            }.let {
                return it
            }
    }

    /**
     * Builds the SDK registration payload: a one-element Email array, the password, an optional
     * username, consent events, accepted consent ids and a custom registration source.
     */
    private fun createRegistrationBody(
        consents: ConsentForms,
        registrationBody: RegistrationBody
    ): JsonObject {
        val emailList = JsonArray()
        JsonObject().apply {
            addProperty("Type", "Primary")
            addProperty("Value", registrationBody.email)
        }.also {
            emailList.add(it)
        }

        val dataJsonObj = JsonObject()
            .apply {
                add("Email", emailList)
                addProperty("password", registrationBody.password)
                // The username key is left out entirely when the username is null or empty.
                if (!registrationBody.username.isNullOrEmpty()) {
                    addProperty("username", registrationBody.username)
                }
            }

        val eventJsonArray = JsonArray()
        consents.events.forEach {
            JsonObject().apply {
                addProperty("Event", it.name)
                addProperty("IsCustom", it.isCustom)
            }.also {
                eventJsonArray.add(it)
            }
        }

        val dataJsonArray = JsonArray()
        consents.consentsIds.forEach {
            JsonObject().apply {
                addProperty("ConsentOptionId", it)
                // Each listed consent id is marked accepted, with the flag sent as the string
                // "true" rather than a JSON boolean.
                addProperty("IsAccepted", "true")
            }.also {
                dataJsonArray.add(it)
            }
        }

        val consentJsonObj = JsonObject().apply {
            add("Events", eventJsonArray)
            add("Data", dataJsonArray)
        }

        val customFieldJson = JsonObject().apply {
            addProperty(
                "CustomRegistrationSource",
                "android://" + ssoConfig.appDomainUrl
            )
        }

        // Consents and CustomFields are nested inside the same object as the email and password.
        dataJsonObj.add("Consents", consentJsonObj)
        dataJsonObj.add("CustomFields", customFieldJson)

        return dataJsonObj
    }

    private suspend fun register(
        registrationBody: RegistrationBody
    ): Result<UserInfo, Throwable> {
        // Fetches the SOTT and the consent forms, ending with the first failure
        lateinit var receiver: ResultScope
        // The receiver is assigned inside coroutineScope before either bind runs, so the lateinit
        // is set whenever the catch block reads it. getSott() is called before fetchLoginConfig()
        // because arguments are evaluated left to right.
        val response: Result<Pair<String, ConsentForms>, Throwable> = try {
            coroutineScope {
                receiver = ResultScope(this)
                Success(receiver.bind(getSott()) to receiver.bind(loginRepository.fetchLoginConfig()))
            }
        } catch (e: ResultScopeCancellation) {
            // A ResultScopeCancellation thrown by bind is turned back into the Failure that
            // receiver.failure() returns.
            receiver.failure()
        }

        return when (response) {
            is Success -> {
                val sott = response.value.first
                val consentFormsReg: ConsentForms =
                    response.value.second
                // Registration uses a newly built AuthenticationAPI, with the SOTT passed as its
                // own argument. RegisterCallback also gets the original registrationBody.
                suspendCoroutine { continuation ->
                    AuthenticationAPI().register(
                        QueryParams(),
                        sott,
                        createRegistrationBody(consentFormsReg, registrationBody),
                        RegisterCallback(this, registrationBody, continuation)
                    )
                }
            }

            is Failure -> response
        }
    }

}
