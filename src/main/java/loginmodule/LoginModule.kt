/*
 * Factory functions that build the login stack: LoginRadius SDK entry points, a Retrofit
 * LoginRadiusApi, preference and DataStore storage, and the AuthService and SessionManager2
 * implementations. The four providers that touch the SDK first check LoginRadiusSDK.validate() and
 * call initializeLoginRadiusSdk with the SsoConfig when it fails. Whichever of them runs first
 * therefore sets up the SDK, and later ones skip setup. The objects feed one another:
 * provideLoginPort takes a LoginAccessor, the type that provideUserInfoPort builds from the
 * stores, API and error mapper provided here.
 */
package loginmodule

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.account3.AccountSession
import app.auth.login.AuthAccessor
import login.LoginAccessor
import app.auth.login.SocialProvidersAccessor
import app.storage.AppPreferences
import app.storage.NoticeStorage
import app.storage.NoticeStorage.NoticeStorageImpl
import app.storage.UserInfoStore as UserInfoStoreImpl
import auth.SocialNetwork
import auth.SsoConfig
import auth2.AppSettings
import auth2.AuthService
import auth2.SessionManager2
import auth2.SocialNetworkProvider
import auth2.UserInfoStore
import cache.ExpiringCache
import com.loginradius.androidsdk.api.AuthenticationAPI
import com.loginradius.androidsdk.helper.LoginRadiusSDK
import com.loginradius.androidsdk.resource.LoginUtil
import com.jaltevio.auth.data.api.LoginRadiusApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import config.FlavorConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import user.profile.ErrorMapper
import user.profile.ErrorTranslator
import viafoura.ViafouraAccess

object LoginModule {

    fun provideSocialProvidersPort(
        socialProvidersRepository: SocialProvidersAccessor
    ): SocialNetworkProvider = socialProvidersRepository

    /**
     * Wraps the inputs in AuthAccessor, creating a new ErrorTranslator on each call rather than
     * taking one as a parameter.
     */
    fun provideLoginPort(
        authenticationAPI: AuthenticationAPI,
        loginRadiusApi: LoginRadiusApi,
        ssoConfig: SsoConfig,
        context: Context,
        loginAccessor: LoginAccessor,
        errorMapper: ErrorMapper
    ): AuthService = AuthAccessor(
        authenticationAPI,
        loginRadiusApi,
        ssoConfig,
        context,
        loginAccessor,
        errorMapper,
        ErrorTranslator()
    )

    fun provideAuthenticationApi(ssoConfig: SsoConfig): AuthenticationAPI {
        // Setup runs only when validate() reports the SDK isn't ready, so repeated provider calls
        // don't repeat it.
        if (!LoginRadiusSDK.validate())
            initializeLoginRadiusSdk(ssoConfig)

        return AuthenticationAPI()
    }

    /**
     * The cached social provider list expires after one day, DateUtils.DAY_IN_MILLIS being
     * 86,400,000 ms.
     */
    fun provideSocialProviderCache(): ExpiringCache<List<SocialNetwork>> =
        ExpiringCache(expirationMillis = DateUtils.DAY_IN_MILLIS)

    fun provideErrorMapper(context: Context) =
        ErrorMapper(
            context = context
        )

    /**
     * Builds a fresh Retrofit instance on each call, using the client, converters and fixed base
     * URL set in createRetrofitBuilder.
     */
    fun provideLoginRadiusApi(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): LoginRadiusApi =
        createRetrofitBuilder(okHttpClient, moshi)
            .build()
            .create(LoginRadiusApi::class.java)

    fun provideUserInfoPort(
        userInfoPrefs: UserInfoStore,
        validatorMessagePrefs: NoticeStorage,
        loginUtil: LoginUtil,
        context: Context,
        loginRadiusApi: LoginRadiusApi,
        dataStore: DataStore<Preferences>,
        ssoConfig: SsoConfig,
        errorMapper: ErrorMapper,
        subscriptionAccessor: AccountSession,
        dispatcher: CoroutineDispatcher,
        viafouraAccess: ViafouraAccess
    ): SessionManager2 {
        // Same lazy SDK setup as in provideAuthenticationApi, done before LoginAccessor is built.
        if (!LoginRadiusSDK.validate())
            initializeLoginRadiusSdk(ssoConfig)

        return LoginAccessor(
            userInfoPrefs,
            validatorMessagePrefs,
            loginUtil,
            context,
            loginRadiusApi,
            dataStore,
            ssoConfig,
            errorMapper,
            subscriptionAccessor,
            dispatcher,
            viafouraAccess
        )
    }

    fun provideLoginUtil(context: Context): LoginUtil =
        LoginUtil(context)

    fun provideNativeLogin(ssoConfig: SsoConfig): LoginRadiusSDK.NativeLogin {
        if (!LoginRadiusSDK.validate())
            initializeLoginRadiusSdk(ssoConfig)

        // setRequired(false) is applied to each new NativeLogin, and provideWebLogin does the same
        // for WebLogin.
        return LoginRadiusSDK.NativeLogin().apply { setRequired(false) }
    }

    fun provideUserInfoPreferences(context: Context): UserInfoStore =
        UserInfoStoreImpl(context)

    /**
     * Creates a DataStore backed by a preferences file named login_radius_refresh_token. DataStore
     * throws if two instances are active for the same file, so a second call while the first store
     * is in use fails.
     */
    fun provideUserDataStore(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(produceFile = {
            context.preferencesDataStoreFile("login_radius_refresh_token")
        })

    fun provideValidatorMessagePreferences(context: Context): NoticeStorage =
        NoticeStorageImpl(context)

    /**
     * Returns AppPreferences, built from the context and flavor config, as AppSettings.
     */
    fun provideFlavorStore(
        context: Context,
        flavorConfigurable: FlavorConfig
    ): AppSettings {
        return AppPreferences(context, flavorConfigurable)
    }

    fun provideWebLogin(ssoConfig: SsoConfig): LoginRadiusSDK.WebLogin {
        if (!LoginRadiusSDK.validate())
            initializeLoginRadiusSdk(ssoConfig)

        return LoginRadiusSDK.WebLogin().apply { setRequired(false) }
    }

    // Common methods --------------------------------------------------------------------------------------------------------------------------

    private fun createRetrofitBuilder(okHttpClient: OkHttpClient, moshi: Moshi) =
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://config.lrcontent.com/")

    /**
     * Configures the SDK from SsoConfig: API key, site name and verification URL, with
     * forgotPasswordUrl passed as the reset password URL.
     */
    private fun initializeLoginRadiusSdk(ssoConfig: SsoConfig) {
        LoginRadiusSDK.Initialize().apply {
            setApiKey(ssoConfig.apiKey)
            setSiteName(ssoConfig.siteName)
            setVerificationUrl(ssoConfig.verificationUrl)
            setResetPasswordUrl(ssoConfig.forgotPasswordUrl)
        }
    }
}
