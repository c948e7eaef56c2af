/*
 * Static provider that assembles a ConsentManager from the FlavorConfig, the
 * ArticleAnalyticsRepository, the TeadsLimiter and SharedPreferences through PreferencesModule's
 * singleton, passing them in that order and throwing NullPointerException on a null result.
 */
package app.di3;

import android.content.SharedPreferences;
import app.analytics3.ArticleAnalyticsRepository;
import dagger.internal.Preconditions;
import consent.ConsentManager;
import ads.TeadsLimiter;
import config.FlavorConfig;

public final class SettingsStoreModule {
    public static ConsentManager provideSettingsStore(FlavorConfig flavorConfig, ArticleAnalyticsRepository articleAnalyticsRepository, TeadsLimiter teadsLimiter, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNull(PreferencesModule.INSTANCE.provideConsentManager(flavorConfig, articleAnalyticsRepository, teadsLimiter, sharedPreferences));
    }
}
