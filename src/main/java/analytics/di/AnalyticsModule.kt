/*
 * Wires the app's analytics interfaces to Firebase-backed implementations. A single
 * FirebaseAnalyticsRepository per singleton scope starts Comscore and fixes the Chartbeat
 * configuration when it is created. Most other providers wrap that shared repository, some
 * together with ChartbeatManager, the advert id, AccountSession or a UserStateListener. Unscoped
 * providers build a new wrapper at each injection, while the singleton ones share one instance.
 */
package analytics.di

import android.app.Application
import android.content.Context
import analytics.chartbeat.ChartbeatConfig
import analytics.chartbeat.ChartbeatLifecycleCallbacks
import analytics.chartbeat.ChartbeatManager
import analytics.firebase.ChartbeatTopicActionListener
import analytics.firebase.CompositeTrackerImpl
import analytics.firebase.FirebaseAnalyticsRepository
import analytics.firebase.FirebaseAnalyticsRepositoryImpl
import analytics.firebase.FirebaseArticleAnalytics
import analytics.firebase.FirebaseChartbeatMarfeelTracker
import analytics.firebase.FirebaseEventSink
import analytics.firebase.FirebaseLogger
import analytics.firebase.FirebaseScreenListener
import analytics.firebase.FirebaseUserStateListener
import app.account3.AccountSession
import app.analytics3.AnalyticsConfigSource
import app.analytics3.AnalyticsLogger
import app.analytics3.ArticleAnalyticsRepository
import app.analytics3.ChartbeatMarfeelTracker
import app.analytics3.CompositeTracker
import app.analytics3.DeepLinkHandler
import app.analytics3.ScreenListener
import app.analytics3.TopicActionListener
import app.analytics3.UserStateListener
import config.FlavorConfig
import advert.AdvertInitializer
import auth2.SessionManager2
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object AnalyticsModule {

    @Provides
    fun provideFirebaseTracker(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager
    ): ArticleAnalyticsRepository {
        // Only the shared repository reaches FirebaseArticleAnalytics; the article tracker is
        // built from it alone.
        return FirebaseArticleAnalytics(firebaseAnalyticsRepository)
    }

    @Provides
    fun provideCompositeTracker(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager,
        advertisingIdRepository: AdvertInitializer,
        subscriptionRepository: AccountSession,
        marfeelAnalyticsRepository: UserStateListener

    ): CompositeTracker {
        // The advert id is read from AdvertInitializer when this provider runs, so each new
        // CompositeTrackerImpl captures the value held at that moment rather than a live
        // reference.
        return CompositeTrackerImpl(
            firebaseAnalyticsRepository,
            chartbeatManager,
            advertisingIdRepository.advertId,
            subscriptionRepository,
            marfeelAnalyticsRepository
        )
    }

    @Provides
    fun provideChartbeatTracker(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager
    ): TopicActionListener {
        // Topic actions get both the shared repository and ChartbeatManager, so one listener can
        // report to both.
        return ChartbeatTopicActionListener(firebaseAnalyticsRepository, chartbeatManager)
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalyticsRepository(
        @ApplicationContext context: Context,
        analyticsConfig: AnalyticsConfigSource,
        flavorConfig: FlavorConfig,
        advertisingIdRepository: AdvertInitializer,
        loginRepository: SessionManager2
    ): FirebaseAnalyticsRepository {
        // Comscore is configured and started before the repository is built, and it runs only when
        // this singleton provider runs.
        configureAnalytics(context)

        // The account id is a property and the domain comes from a method call; both are read once
        // here and stay fixed in ChartbeatConfig for the repository's lifetime.
        val chartbeatAccountId = analyticsConfig.chartbeatAccountId
        val chartbeatDomain = analyticsConfig.getChartbeatDomain()

        return FirebaseAnalyticsRepositoryImpl(
            chartbeatConfig = ChartbeatConfig(chartbeatAccountId, chartbeatDomain),
            firebaseAnalytics = FirebaseAnalytics.getInstance(context),
            flavorConfig = flavorConfig,
            advertisingIdRepository = advertisingIdRepository,
            userRepository = loginRepository
        )
    }

    @Provides
    @Singleton
    fun provideFirebaseEventSink(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): DeepLinkHandler {
        // The deep-link handler is a singleton over the same repository instance that all other
        // providers here receive.
        return FirebaseEventSink(firebaseAnalyticsRepository)
    }

    @Provides
    fun provideMarfeelAnalyticsRepository(
        @ApplicationContext context: Context,
        analyticsConfig: AnalyticsConfigSource
    ): UserStateListener {
        // This provider is unscoped, so the composite tracker, the Chartbeat/Marfeel tracker and
        // every other injection point each get their own FirebaseUserStateListener.
        return FirebaseUserStateListener(context, analyticsConfig)
    }

    @Provides
    @Singleton
    fun provideFirebaseUserRepository(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    ): ScreenListener {
        return FirebaseScreenListener(
            firebaseAnalyticsRepository = firebaseAnalyticsRepository,
        )
    }

    @Provides
    @Singleton
    fun provideFirebaseLogger(firebaseAnalyticsRepository: FirebaseAnalyticsRepository): AnalyticsLogger {
        return FirebaseLogger(firebaseAnalyticsRepository)
    }

    @Provides
    fun provideChartbeatMarfeelTracker(
        firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
        chartbeatManager: ChartbeatManager,
        marfeelAnalyticsRepository: UserStateListener,
    ): ChartbeatMarfeelTracker {
        // The Marfeel side is whatever UserStateListener is injected, which is a new
        // FirebaseUserStateListener from the unscoped provider in this module.
        return FirebaseChartbeatMarfeelTracker(
            firebaseAnalyticsRepository = firebaseAnalyticsRepository,
            chartbeatManager = chartbeatManager,
            marfeelAnalyticsRepository = marfeelAnalyticsRepository,
        )
    }

    /**
     * Unscoped, so every injection point receives a separate ChartbeatLifecycleCallbacks instance.
     */
    @Provides
    fun createActivityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks =
        ChartbeatLifecycleCallbacks()

    /** Initialise Comscore shared instance. */
    private fun configureAnalytics(context: Context) {
        // The publisher client is added to Comscore's shared configuration first, and
        // Analytics.start is called only after that, with the application context.
        PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
            .build().also { configuration ->
                Analytics.getConfiguration()
                    .addClient(configuration)
            }

        Analytics.start(context)
    }
}
