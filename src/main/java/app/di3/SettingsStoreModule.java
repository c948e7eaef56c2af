package app.di3;

import android.content.SharedPreferences;
import app.analytics3.ArticleAnalyticsRepository;
import inject.MappingUtils;
import inject.Provider2;
import consent.ConsentManager;
import ads.TeadsLimiter;
import config.FlavorConfig;

public final class SettingsStoreModule implements Provider2 {
    public static ConsentManager provideSettingsStore(FlavorConfig flavorConfig, ArticleAnalyticsRepository articleAnalyticsRepository, TeadsLimiter teadsLimiter, SharedPreferences sharedPreferences) {
        return MappingUtils.checkNotNull(PreferencesModule.INSTANCE.provideConsentManager(flavorConfig, articleAnalyticsRepository, teadsLimiter, sharedPreferences));
    }
}
