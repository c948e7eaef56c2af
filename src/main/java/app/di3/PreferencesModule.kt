/*
 * Opens the app's private SharedPreferences and assembles a ConsentManager from the flavor config,
 * the ad limiter, analytics and a preferences instance.
 */
package app.di3

import ads.TeadsLimiter
import app.analytics3.ArticleAnalyticsRepository
import android.content.Context
import android.content.SharedPreferences
import config.FlavorConfig
import consent.AnalyticsConsentAdapter
import consent.ConsentManager

object PreferencesModule {

    fun provideAppPreferences(context: Context): SharedPreferences {
        // A package named x.y yields the file name x.y_preferences.
        val prefsName = context.packageName + "_preferences"
        return context.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )
    }

    fun provideConsentManager(
        flavorConfigurable: FlavorConfig,
        analyticsRepository: ArticleAnalyticsRepository,
        teadsLimiter: TeadsLimiter,
        consentSharedPreferences: SharedPreferences
    ) = ConsentManager(
        flavorConfigurable,
        teadsLimiter,
        AnalyticsConsentAdapter(analyticsRepository),
        consentSharedPreferences
    )
}
