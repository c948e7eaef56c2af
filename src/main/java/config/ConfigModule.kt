/*
 * Builds the app's configuration objects from a Context. Each provide function either wraps the
 * Context in a config class or assembles a value object from resources and fixed constants. The
 * object holds no state, so each call creates a new instance and callers decide how long to keep
 * it. Only provideLoginConfig uses the private URL helper.
 */
package config

import app.analytics3.AnalyticsConfigSource
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import app.di.StringResourceIds
import app.config.AppInfo
import app.config.DeviceConfig
import auth.SsoConfig
import experiments.GrowthBookConfigSource
import app.secrets.SecretKeys
import settings.OneSignalConfigSource
import settings.PushConfigSource
import ui.BoolResourceIds

object ConfigModule {

    private fun buildAuthUrl(host: String): String = Uri
        .Builder()
        .scheme("https")
        .authority(host)
        .path("/auth")
        .build()
        .toString()

    private fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun provideUrbanAirshipConfig(
        context: Context,
    ): PushConfigSource = UrbanAirshipConfig(
        context = context,
    )

    fun provideAnalyticsConfig(context: Context): AnalyticsConfigSource = AnalyticsConfig(
        context = context,
    )

    fun provideBaseConfig(context: Context): AppInfo = AppInfo(
        versionCode = 418,
        versionName = "9.5.4",
        // an empty build-time base URL falls back to the resource value
        baseUrl = "".ifEmpty { context.getString(StringResourceIds.base_url) },
        isDebug = false,
    )

    /**
     * is_tablet is read once here and fixed in the DeviceConfig. isLandscape is a lambda instead,
     * so it checks the Context's current orientation each time it is invoked and follows later
     * rotations.
     */
    fun provideTabletConfig(context: Context): DeviceConfig = context.resources.getBoolean(
        BoolResourceIds.is_tablet,
    ).let { isTablet ->
        DeviceConfig(
            isTablet = isTablet,
            isLandscape = { context.isLandscape() },
        )
    }

    fun provideNordeVexConfig(context: Context): GrowthBookConfigSource = NordeVexConfig(context)

    fun provideOneSignalConfig(context: Context): OneSignalConfigSource = OneSignalConfig(context)

    fun provideLoginConfig(context: Context): SsoConfig {
        val resources = context.resources
        // The same auth URL is used for both verification and password reset below.
        val baseUrl = buildAuthUrl(
            host = resources.getString(StringResourceIds.main_app_domain)
        )
        return SsoConfig(
            apiKey = "YOUR_SSO_CLIENT_ID",
            newsApiKey = SecretKeys.ssoAuthType,
            siteName = "samplemedia",
            publicationName =
                resources.getString(StringResourceIds.lr_publication_name)
            ,
            verificationUrl = baseUrl,
            forgotPasswordUrl = baseUrl,
            appDomainUrl = resources.getString(StringResourceIds.main_app_domain)
        )
    }
}
