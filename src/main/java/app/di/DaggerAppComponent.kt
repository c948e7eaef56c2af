/*
 * Builds and wires every app-wide object by hand, and injects activities, fragments, custom views,
 * the playback service and the startup initializers. Most app-wide objects are `by lazy`
 * properties: each is created once, on its first read from any path, and then shared, so the first
 * screen or initializer that reads one decides when it is built. A few private functions instead
 * build a new object on every call. The inner component classes read the outer lazies. ActivityC
 * builds FragmentC and ViewModelC through its builders, and view models come from the viewModels
 * and assistedViewModels maps, whose lambdas run only when a model is requested.
 */
package app.di

import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragmentInjector
import com.jaltevio.myaccount.ui.myaccount.MyAccountMembersInjector
import com.jaltevio.myaccount.ui.myaccount.MyAccountViewModel
import com.jaltevio.myaccount.ui.profile.ProfileExecutor
import com.jaltevio.myaccount.ui.profile.ProfileFragment
import com.jaltevio.myaccount.ui.profile.ProfileFragmentInjector
import com.jaltevio.myaccount.ui.profile.ProfileViewModel
import com.jaltevio.myaccount.ui.webcontent.WebContentFragment
import com.jaltevio.myaccount.ui.webcontent.WebContentFragmentInjector
import com.jaltevio.myaccount.ui.webcontent.WebContentMembersInjector
import com.jaltevio.myaccount.ui.webcontent.WebContentStore
import com.jaltevio.myaccount.ui.webcontent.WebContentViewModel
import com.jaltevio.myaccount.ui.feedback.FeedbackExecutor
import com.jaltevio.myaccount.ui.feedback.FeedbackFragment
import com.jaltevio.myaccount.ui.feedback.FeedbackFragmentInjector
import com.jaltevio.myaccount.ui.feedback.FeedbackViewModel
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsExecutor
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragment
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragmentFields
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsFragmentInjector
import com.jaltevio.myaccount.ui.devoptions.DeveloperOptionsViewModel
import com.jaltevio.myaccount.ui.devoptions.UrlHistoryStore
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthExecutor
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthFragment
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthFragmentInjector
import com.jaltevio.myaccount.ui.devoptions.dbhealth.DbHealthViewModel
import com.jaltevio.myaccount.ui.devoptions.remoteconfig.RemoteConfigFragment
import com.jaltevio.myaccount.ui.devoptions.remoteconfig.RemoteConfigFragmentFields
import com.jaltevio.myaccount.ui.devoptions.remoteconfig.RemoteConfigFragmentInjector
import com.jaltevio.myaccount.cmp.usprivacy.UsPrivacyConsentDialog
import com.jaltevio.myaccount.cmp.usprivacy.UsPrivacyConsentDialogInjector
import com.jaltevio.myaccount.cmp.usprivacy.UsPrivacyConsentViewModel
import analytics.firebase.FirebaseScreenListener
import app.dbhealth.DbHealthRepository
import app.dbhealth.DbHealthRow
import app.prefs.SharedPrefsCleanDbStats
import app.remoteconfig.RemoteConfigPrefsAccessor

import ads.AdvertisingIdHelper
import analytics.chartbeat.ChartbeatConfig
import analytics.chartbeat.ChartbeatManager
import app.analytics.AccountAnalytics
import app.analytics.ShortcutsAnalytics
import app.analytics.TabAnalytics
import app.analytics.NotificationAnalytics
import app.analytics.TopicAnalytics
import app.auth.login.SocialProvidersAccessor
import app.di4.ArticleModule
import app.di4.LinkDispatcherModule
import app.di4.MainUiModule
import app.news.api.DomainMatcher
import app.res.ConsentManagerProvider
import app.teaser.factory.TeaserDateFormatterFactory
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.article.ui.wrapper.ArticleFrequencyCounter
import com.jaltevio.main.ui.external.ExternalLinkActivity
import com.jaltevio.main.ui.external.ExternalLinkActivityInjector
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.main.MainActivityInjector
import com.jaltevio.main.ui.main.MainActivityMembersInjector
import com.jaltevio.main.ui.main.MainExecutor
import com.jaltevio.main.ui.main.MainStoreFactory
import com.jaltevio.main.ui.main.MainViewModelProvider
import com.jaltevio.notifications.PushNotificationDeepLinkActivity
import com.jaltevio.notifications.PushNotificationDeepLinkFieldInjector
import com.jaltevio.notifications.PushNotificationDeepLinkInjector
import com.jaltevio.topic.ui.page.TopicFragment
import com.jaltevio.topic.ui.page.TopicFragmentInjector
import com.jaltevio.topic.ui.page.TopicFragment_MembersInjector
import topic.TopicIdling
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import com.jaltevio.mynews.ui.root.MyNewsFragment
import com.jaltevio.edit.ui.root.EditRootFragment
import com.jaltevio.edit.ui.root.EditRootInjection
import com.jaltevio.edit.ui.root.EditRootInjector
import com.jaltevio.edit.ui.add.AddTopicsExecutor
import com.jaltevio.edit.ui.add.AddTopicsFragment
import com.jaltevio.edit.ui.add.AddTopicsFragmentInjector
import com.jaltevio.edit.ui.add.AddTopicsViewModel
import com.jaltevio.edit.ui.manage.LanveBexExecutor
import com.jaltevio.edit.ui.manage.LanveBexFragment
import com.jaltevio.edit.ui.manage.LanveBexInjector
import com.jaltevio.edit.ui.manage.LanveBexViewModel
import analytics.firebase.ChartbeatTopicActionListener
import com.jaltevio.mynews.ui.root.MyNewsFragmentComponent
import com.jaltevio.mynews.ui.root.MyNewsIdlingResource
import com.jaltevio.mynews.ui.root.MyNewsViewModel
import com.jaltevio.mynews.ui.root.RootViewModelFactory
import com.jaltevio.mynews.ui.root.RootViewModelInjector
import com.jaltevio.mynews.ui.latestnews.LatestNewsExecutor
import com.jaltevio.mynews.ui.latestnews.LatestNewsFragment
import com.jaltevio.mynews.ui.latestnews.LatestNewsFragmentInjector
import com.jaltevio.mynews.ui.latestnews.LatestNewsMembersInjector
import com.jaltevio.mynews.ui.latestnews.LatestNewsViewModel
import com.jaltevio.premium.ui.PremiumFragment
import com.jaltevio.premium.ui.PremiumFragmentFieldInjector
import com.jaltevio.premium.ui.PremiumFragmentInjector
import com.jaltevio.premium.ui.PremiumViewModel
import com.jaltevio.subscription.ui.SubscriptionEntitlementsViewModel
import com.jaltevio.subscription.ui.SubscriptionFragment
import com.jaltevio.subscription.ui.SubscriptionFragmentInjector
import com.jaltevio.subscription.ui.SubscriptionFragment_MembersInjector
import com.jaltevio.subscription.ui.SubscriptionSuccessFragment
import com.jaltevio.subscription.ui.SubscriptionSuccessFragmentInjector
import com.jaltevio.subscription.ui.view.SubscriptionStoreFactory
import app.analytics.PremiumAnalytics
import app.analytics.SubscriptionAnalytics
import subscription.SubscriptionViewModel
import com.jaltevio.savedarticles.ui.SavedArticlesAnalyticsTracker
import com.jaltevio.savedarticles.ui.SavedArticlesExecutor
import com.jaltevio.savedarticles.ui.SavedArticlesFragment
import com.jaltevio.savedarticles.ui.SavedArticlesFragmentInjector
import com.jaltevio.ixtetro.ui.ArticlesReadHistoryFragment
import com.jaltevio.ixtetro.ui.ArticlesReadHistoryInjector
import com.jaltevio.ixtetro.ui.ArticlesReadHistoryViewModel
import app.news.api.OfflineArticleEngagementRepository
import app.news.store.ArticleEngagementDao
import com.jaltevio.savedarticles.ui.SavedArticlesViewModel
import com.jaltevio.welverix.ui.WelveRixExecutor
import com.jaltevio.welverix.ui.WelveRixFragment
import com.jaltevio.welverix.ui.WelveRixFragmentComponent
import com.jaltevio.welverix.ui.WelveRixFragmentInjector
import com.jaltevio.welverix.ui.WelveRixViewModel
import app.analytics.BookmarkPageAnalytics
import app.analytics3.PageAnalytics
import com.jaltevio.puzzles.ui.PuzzleArticleFieldInjector
import com.jaltevio.puzzles.ui.PuzzleArticleFragment
import com.jaltevio.puzzles.ui.PuzzleArticleFragmentInjector
import com.jaltevio.puzzles.ui.PuzzleExecutor
import com.jaltevio.puzzles.ui.PuzzleFragment
import com.jaltevio.puzzles.ui.PuzzleFragmentFieldInjector
import com.jaltevio.puzzles.ui.PuzzleFragmentInjector
import com.jaltevio.puzzles.ui.PuzzleViewModel
import com.jaltevio.topic.ui.homefeed.HomeFeedFragmentInjector
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment_MembersInjector
import app.config2.AppConfigSource
import app.di4.DeepLinkModule
import app.media.notification.SkipNotificationProvider
import app.mediaitems.MediaItemRepository
import app.news.api.PodcastRepository
import app.podcast.PodcastDao
import com.jaltevio.data.news.db.config.AppConfigRealmStore
import com.jaltevio.media.mediasession.MediaPlaybackService
import com.jaltevio.media.mediasession.MediaPlaybackServiceInjector
import com.jaltevio.media.texttospeech.TextToSpeechRepositoryImpl
import playback.MediaPlaybackController
import app.player.PlayerViewModel
import app.podcast.ui.PodcastEpisodesViewModel
import com.jaltevio.podcast.ui.PodcastsFragment
import com.jaltevio.podcast.ui.PodcastsFragmentInjector
import network.NetworkMonitor
import podcast.episode.GetPlaybackStatusUseCase
import podcast.episode.PodcastEpisodeViewModel
import advert.AdvertFetcher
import app.ads.OzoneBannerSettings
import app.advert.AdvertLoader
import ozone.MpuConfigCycler
import ozone.config.OzoneConfigFactory
import strategy.AdvertStrategyFactory
import app.analytics.ArticleEventAnalytics
import app.analytics.BookmarkAnalytics
import app.analytics.HomeAnalytics
import app.analytics3.ArticleAnalytics
import app.article.listener.ArticleEngagementTracker
import app.comments.repository.CommentAccessor
import com.jaltevio.comments.data.remote.VfCommentsApiV4
import com.jaltevio.topic.ui.homefeed.HomeFeedExecutor
import com.jaltevio.topic.ui.homefeed.HomeFeedViewModel
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import androidx.room.Room
import app.bookmarks.BookmarkDao_Impl
import app.di2.DataModule
import app.domain.CrashlyticsPreferenceWriter
import app.news.api.ArticleAccessor
import app.news.api.InstagramAccessor
import app.news.api.MigrationAccessor
import app.news.api.SavedArticlesAccessor
import app.prefs.SharedPrefsMigrationStore
import app.repository.ArticleProvider
import app.repository.SyncState
import com.jaltevio.data.news.remote.request.ArticleRequest
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import com.jaltevio.data.news.room.BookmarksDatabase
import com.jaltevio.main.ui.main.InitializeUseCase
import com.jaltevio.main.ui.main.MainViewModel
import content.repository.InstagramHtmlUpdater
import content.repository.RealmContentRepository
import io.RealmArticleRepository
import news.di.InstagramApiModule
import savedarticles.SavedArticlesDao
import app.config2.HomeConfigRepository
import app.news.api.TopicAccessor
import app.tags.RealmTagStore
import author2.AuthorRepositoryImpl
import com.jaltevio.data.news.remote.request.LatestNewsRequest
import com.jaltevio.data.news.remote.request.PuzzleRequest
import com.jaltevio.data.news.remote.request.TopicRequest
import dao.TopicDao
import news.di.RequestModule
import updates.store.RealmUpdatesStore
import analytics.di.AmplitudeModule
import android.app.Application
import app.analytics.InFeedPlacementAnalytics
import app.di.injectors.AdIdHelperInitializerInjector
import app.di.injectors.MediaInitializerInjector
import app.di.injectors.NordevexInitializerInjector
import app.di.injectors.PushServiceInitializerInjector
import app.di.injectors.RemoteConfigInitializerInjector
import app.di.injectors.ShortcutsInitializerInjector
import app.di.injectors.SubscriptionInitializerInjector
import app.di.injectors.UserIdInitializerInjector
import app.lifecycle.ActivityTracker
import app.news.api.InFeedPlacementController
import app.news.api.MantisAccessor
import app.news.api.TypefaceLoader
import app.prefs.SharedPrefsInFeedPlacements
import app.repository.ArticleJsonSource
import app.repository.CleanDbRepository
import app.repository.TopicSettings
import appinit.AppInitializer
import com.solrodor.news.initializer.AdIdHelperInitializer
import com.solrodor.news.initializer.InitializerComponent
import com.solrodor.news.initializer.MediaInitializer
import com.solrodor.news.initializer.NordevexInitializer
import com.solrodor.news.initializer.PushServiceInitializer
import com.solrodor.news.initializer.RemoteConfigInitializer
import com.solrodor.news.initializer.ShortcutsInitializer
import com.solrodor.news.initializer.SubscriptionInitializer
import com.solrodor.news.initializer.UserIdInitializer
import dao.MantisDao
import news.di.MantisApiModule
import remoteconfig.RemoteConfig
import theme.AnimationSettings
import theme.ResourceThemeConfig
import theme.ThemeEntryPoint
import workers.TaskFactory
import analytics.amplitude.AmplitudeClient
import android.app.Activity
import android.app.Service
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.airship.AirshipNotificationCenterListener
import app.airship.AirshipPushService
import app.analytics.ExperimentAnalytics
import app.analytics.OnboardingAnalytics
import app.comments.viafoura.ViafouraAccessStore
import app.config2.TopicConfigRepository
import app.di4.NetworkModule
import app.network.HttpClientFactory
import app.news.api.AppConfigAccessor
import app.news.api.OfflineArticleNotificationRepository
import app.news.store.ArticleNotificationDao
import app.privacy.ConsentDelegate
import app.push.PushNotificationManager
import app.solvivel.NordeVexModule
import app.storage.AppPreferences
import app.storage.UserInfoStore
import app.subscription.SubscriptionInternalAccessor
import app.subscription.SubscriptionServiceImpl
import com.jaltevio.main.ui.splash.SplashActivity
import com.jaltevio.main.ui.splash.SplashActivityInjector
import com.jaltevio.main.ui.splash.SplashActivityMembersInjector
import com.jaltevio.main.ui.splash.initialization.InitializationExecutor
import com.jaltevio.main.ui.splash.initialization.InitializationFragment
import com.jaltevio.main.ui.splash.initialization.InitializationFragmentInjector
import com.jaltevio.main.ui.splash.initialization.InitializationViewModel
import com.jaltevio.main.ui.splash.initialization.SdkInitializer
import com.jaltevio.main.ui.splash.onboarding.OnboardingExecutor
import com.jaltevio.main.ui.splash.onboarding.OnboardingFragment
import com.jaltevio.main.ui.splash.onboarding.OnboardingFragmentInjector
import com.jaltevio.main.ui.splash.onboarding.OnboardingFragmentMembersInjector
import com.jaltevio.main.ui.splash.onboarding.OnboardingViewModel
import com.jaltevio.notifications.onesignal.OneSignalNotificationService
import com.solrodor.news.MirrorApp
import config.ConfigModule
import config.FlavorConfig
import config.NordeVexConfig
import config.OneSignalConfig
import config.UrbanAirshipConfig
import consent.ConsentRepository
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import io.realm.kotlin.Realm
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import loginmodule.LoginModule
import news.di.JsonModule
import news.di.NewsApiModule
import io.realm.kotlin.RealmConfiguration
import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.TopicConfigDbo
import com.jaltevio.main.ui.splash.sponsorship.SponsorshipFragment
import com.jaltevio.main.ui.splash.sponsorship.SponsorshipFragmentInjector
import com.jaltevio.main.ui.splash.sponsorship.SponsorshipViewModel
import notifications.NotificationsRepository
import notifications.PrivacyPrefs
import ozone.DefaultOzoneSdkManager
import com.loginradius.androidsdk.resource.LoginUtil
import dalnevan.SubscriptionSharedPref
import analytics.di.AnalyticsModule
import analytics.firebase.FirebaseAuthAnalyticsRepository

/**
 * The app's component, as Hilt would generate it: the singleton scope creates the real classes from the
 * modules in app/di*, news/di, analytics/di and loginmodule, and the nested components (retained, activity,
 * fragment, view model, view, service) inject the screens through their XxxInjector interfaces.
 */
class DaggerAppComponent private constructor(applicationContextModule: ApplicationContextModule) :
    AppSubscriberBase(), AppInjector, InitializerComponent, ThemeEntryPoint, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, app.di3.AppDependencies, app.article.adapter.ArticleServiceProvider, app.teaser.holder.AdvertEntryPoint,
    app.database.RealmConfigProvider {

    /**
     * The application context, read once at construction. Every lazy that takes a context gets
     * this same object, and activityTracker casts it to Application.
     */
    private val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

    /**
     * Every call returns the same Dispatchers.IO object, so calling io() in many argument lists
     * creates nothing new; ioDispatcher() hands out the same object.
     */
    private fun io() = Dispatchers.IO
    /**
     * The same holds for the main dispatcher, which mainDispatcher() returns. Most executors take
     * it together with io().
     */
    private fun main() = Dispatchers.Main

    /**
     * One DomainMatcher over appConfig, shared by the page cache, the link dispatcher, article
     * detail fragments and the web views in ViewC. appConfig is declared further down; this works
     * because both are lazy and are resolved on first read, not in declaration order.
     */
    private val domainChecker by lazy { DomainMatcher(appConfig) }
    /**
     * Login configuration read from ConfigModule. It is shared by the sign-in lazies, the comment
     * user data sources, and every loginService built per fragment.
     */
    private val loginConfig by lazy { ConfigModule.provideLoginConfig(context) }
    /**
     * Built by providePageCache over domainChecker. This one object is what domainPolicy() returns
     * and what ViewC gives lead media views as their link movement method.
     */
    private val articleLinkMovementMethod by lazy { app.di3.PageCacheModule.providePageCache(domainChecker) }
    /**
     * One anonymous CacheProvider whose contentCache is created with it. Every
     * ArticleDetailFragment injected by any FragmentC therefore gets the same provider and the
     * same cache, for the life of this component.
     */
    private val articleContentCache by lazy {
        object : app.article.adapter.ArticleContentCache.CacheProvider {
            override val contentCache = app.article.adapter.ArticleContentCache.DefaultContentCache()
        }
    }
    /**
     * One teadsads manager for the whole component, handed to every article detail fragment as its
     * teadsController.
     */
    private val teadsAdsManager by lazy { teadsads.TeadsAdsManager() }
    /**
     * Built from context and flavorConfig. Like the manager above, it is shared by all article
     * detail fragments, here as their taboolaController.
     */
    private val taboolaController by lazy { app.di3.TrackingModule.provideTracking(context, flavorConfig) }
    /**
     * An AuthorAccessor combining the Realm-backed author, config and tag stores with newsApi.
     * articleLoader() exposes it, typed as AuthorFilter.
     */
    private val authorFilter by lazy { app.news.api.AuthorAccessor(authorRepository, appConfigSource, topicConfigStore, tagStore, newsApi) }
    /**
     * Builds its own Retrofit instance on the shared okHttpClient, with Moshi and appInfo.baseUrl,
     * to create the recommendations API, plus a preferences source. Only articleDetailExecutor
     * reads it, so it is created with the first article detail view model.
     */
    private val articleRecommendations by lazy {
        app.recommended.FelizArticleRecommenderRepository(
            Retrofit.Builder().client(okHttpClient).addConverterFactory(MoshiConverterFactory.create(JsonModule.provideMoshi()))
                .baseUrl(appInfo.baseUrl).build().create(com.evlarex.feliz.datasource.remote.FelizApi::class.java),
            feliz.prefs.FelizPrefsDataSource(context),
        )
    }

    /**
     * A getter, so flavorConfig.highlightStyle is read again on every access rather than stored.
     */
    override val contentService get() = flavorConfig.highlightStyle
    override fun ioDispatcher() = io()
    override fun mainDispatcher() = main()
    override fun flavorConfig() = flavorConfig
    override fun getConfig() = flavorConfig
    override fun topicsRepository() = topicSettings
    override fun topicRepository(): app.repository.TopicRepository = topicRepository
    /**
     * Returns appConfig, the same object that other callers get as their configuration.
     */
    override fun subscriptionRepository() = appConfig
    /**
     * Builds a new date formatter on each call, separate from the shared dateFormatter lazy.
     */
    override fun analyticsRepository() = app.teaser.factory.TeaserDateFormatterFactory.createDateFormatter(context)
    override fun articleRepository() = articleProvider
    override fun articleLoader(): app.repository.AuthorFilter = authorFilter
    override fun domainPolicy() = articleLinkMovementMethod
    /**
     * These accessors each return one of the shared lazies under the interface name the caller
     * asks for: adsRepository() gives loginAccessor, networkChecker() gives cropCalculator, and
     * notificationRepository() gives commentRepository.
     */
    override fun adsRepository() = loginAccessor
    override fun networkChecker() = cropCalculator
    override fun notificationRepository() = commentRepository
    /**
     * Creates a new logger over a new tracker on every call; nothing here caches it.
     */
    override fun consentRepository() = app.core.ProvideLoggerFactory.provide(app.core.ProvideTrackerFactory.provide())

    /**
     * Builds a new executor for each article.detail view model. The event factory, image splitter
     * and text-to-speech repository are new on every call, while repositories, caches and
     * analytics services are the shared lazies. The reader menu gets a lambda that makes one
     * AnalyticsArticleTracker for each article and scope it receives.
     */
    private fun articleDetailExecutor(handle: SavedStateHandle, lifecycle: ViewModelLifecycle): article.detail.ArticleDetailExecutor {
        val eventFactory = ArticleEventAnalytics.factory(analyticsService, marfeelTracker, consentDelegate)
        // The view model's saved state handle goes into the reader analytics, so analytics and
        // view model read the same saved arguments.
        val articleAnalytics = app.di3.ReaderViewModelModule.provideReaderViewModel(handle, eventFactory)
        // mpuConfigCycler is declared as MpuConfigCycler, but its lazy builds an
        // OzoneBannerSettings, which is why the cast inside this call succeeds. If that lazy built
        // another implementation, this cast would throw ClassCastException.
        return article.detail.ArticleDetailExecutor(
            articleProvider, app.article.layout.VerticalImageSplitter(app.article.layout.ContextVerticalImageDimens(context)),
            topicRepository, appConfig, advertFetcher, flavorConfig, cropCalculator, savedArticlesRepository, loginAccessor,
            articleJsonSource, accountSession, mpuConfigCycler as OzoneBannerSettings, articledetail.ArticleDetailIdlingImpl,
            articleAnalytics, main(), io(), articleRecommendations, networkChecker, topicSettings,
            TextToSpeechRepositoryImpl(NetworkModule.provideTextToSpeechApi(okHttpClient, appInfo), flavorConfig, io()),
            mediaController, app.di3.ReaderMenuModule.provideReaderMenu(handle, lifecycle) { article, scope ->
                app.article.listener.AnalyticsArticleTracker(analyticsService, consentDelegate, article, engagementRepository, scope)
            }, appSettings,
            articleNotificationRepository, contentJob,
        )
    }
    /**
     * One ContentJob over articleRequestManager and IO, shared by every article detail executor.
     * It is declared after the function that reads it, which works because the lazy getter builds
     * it on first read.
     */
    private val contentJob by lazy { com.jaltevio.data.news.remote.request.ContentJob(articleRequestManager, io()) }

    /** One per article wrapper view model (its store owns it). */
    private fun articleWrapperExecutor() = com.jaltevio.article.ui.wrapper.ArticleWrapperExecutor(
        main(), io(),
        app.di3.ArticleWrapperStateModule.provideArticleWrapperState(main(), io(), networkChecker, topicRepository, flavorConfig),
        com.jaltevio.article.ui.wrapper.ArticleWrapperDeepLinkDelegate(
            main(), io(), networkChecker, articleProvider, AnalyticsModule.provideFirebaseTracker(firebaseAnalyticsRepository, chartbeatManager),
        ),
        flavorConfig,
        articles.GetArticlesListWithAdapterHandleUseCase(
            articleProvider, com.jaltevio.article.ui.wrapper.ArticleItemProviderFactory(articleSwipeCounter), networkChecker, appConfig, subscriptionAccessor,
        ),
        app.analytics.SwipeAnalytics(analyticsService, consentDelegate),
    )
    /**
     * The app-wide scope. SupervisorJob keeps one failed child from cancelling the others, and
     * Default is the dispatcher unless a launch names another. Nothing in this class cancels the
     * scope, so work started in it outlives any screen. The ad manager, subscription accessor,
     * push service, comment user repository, media controller and playback service all receive it.
     */
    private val appScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /**
     * Flavour settings read from context. It is passed to many executors, fragments and data
     * sources, and getConfig() and flavorConfig() both return it.
     */
    private val flavorConfig by lazy { FlavorConfig(context) }
    /**
     * Base app configuration. The HTTP client headers, the Retrofit base URLs, the text-to-speech
     * and sponsorship APIs, and the splash image URL all read it.
     */
    private val appInfo by lazy { ConfigModule.provideBaseConfig(context) }
    /**
     * Built by provideTabletConfig. It goes to executors as deviceConfig, and to some fragments as
     * their analytics or subscriptions field.
     */
    private val deviceConfig by lazy { ConfigModule.provideTabletConfig(context) }
    /**
     * App preferences over context and flavorConfig. One instance is shared by initialization,
     * onboarding, feeds, developer options, the push manager and migration.
     */
    private val appSettings by lazy { AppPreferences(context, flavorConfig) }
    /**
     * One HTTP client for most network lazies. It caches in the app cache directory and sends
     * version headers and a user agent of the form Jaltevio/versionName, so version 5.2 sends
     * Jaltevio/5.2. The comment data sources go through RetrofitFactory instead and are not given
     * this client.
     */
    private val okHttpClient by lazy {
        HttpClientFactory.createClient(
            context.cacheDir,
            HttpClientFactory.HeadersConfig(appInfo.versionCode, appInfo.versionName, "Jaltevio/${appInfo.versionName}", appInfo.isDebug),
        )
    }
    /**
     * The news API over okHttpClient and appInfo. appConfig, authorFilter, topic and article
     * requests, welveRixAccessor and podcastRepository use it.
     */
    private val newsApi by lazy { NewsApiModule.provideNewsApi(okHttpClient, appInfo) }
    /**
     * One Realm opened from the module's configuration and shared by every Realm-backed store
     * here, so they all work on the same database. The lazy's lock makes it open only once, on the
     * first read by any caller.
     */
    private val realm: Realm by lazy {
        news.di.RealmModule.provideRealm(news.di.RealmModule.provideRealmConfiguration(context))
    }
    /**
     * The app configuration accessor is given the path v2/publications/{id}/app, built from
     * flavorConfig.publicationId; with publicationId 12 the path is v2/publications/12/app. It
     * gets its own HomeConfigRepository, separate from the one topicRepository creates.
     */
    private val appConfig by lazy {
        AppConfigAccessor(newsApi, realm, topicConfigStore, HomeConfigRepository(realm), "v2/publications/${flavorConfig.publicationId}/app", io())
    }
    /**
     * Topic config store over Realm. appConfig, authorFilter, topics, notifications and DB health
     * all read it.
     */
    private val topicConfigStore by lazy { TopicConfigRepository(realm) }
    private val authorRepository by lazy { AuthorRepositoryImpl(realm) }
    private val tagStore by lazy { RealmTagStore(realm) }
    /**
     * Before building the API, this sets the login SDK's domain from the lr_api_domain string, as
     * a side effect. The domain is therefore set the first time loginAccessor, authService or
     * socialNetworkProvider reads this lazy. The API's client is derived from okHttpClient with
     * one extra interceptor; okHttpClient itself stays unchanged.
     */
    private val loginRadiusApi by lazy {
        com.loginradius.androidsdk.helper.LoginRadiusSDK.Initialize().setDomain(context.getString(com.solrodor.news.R.string.lr_api_domain))
        LoginModule.provideLoginRadiusApi(
            okHttpClient.newBuilder().addInterceptor(com.loginradius.androidsdk.helper.LoginRadiusHosts()).build(), JsonModule.provideMoshi(),
        )
    }
    /**
     * The ad SDK manager, given consentRepository and appScope. Only SdkInitializer in the
     * initialization view model reads it, so it is created together with the first
     * InitializationViewModel.
     */
    private val advertService by lazy { DefaultOzoneSdkManager(context, appConfig, consentRepository, appScope) }
    /**
     * One news database; the notification repository and the engagement repository each take a DAO
     * from it.
     */
    private val newsDatabase by lazy { app.data.DatabaseFactory.provideDatabase(context) }
    /**
     * Notification repository over the database's reading DAO, working on IO. Push initialization,
     * the home feed fragment, the notification center and initialization all share it.
     */
    private val articleNotificationRepository by lazy { OfflineArticleNotificationRepository(app.data.ReadingDaoFactory.provideDao(newsDatabase), io()) }
    /**
     * One preferences object, shared by subscriptionAccessor and accountSession so both read the
     * same stored subscription data.
     */
    private val subscriptionSharedPref by lazy { SubscriptionSharedPref(context) }
    /**
     * Subscription access built from flavour config and those preferences, launching into
     * appScope.
     */
    private val subscriptionAccessor by lazy { SubscriptionInternalAccessor(flavorConfig, subscriptionSharedPref, appScope, io()) }
    /**
     * accountSession combines flavour config, the same preferences and subscriptionAccessor. It is
     * the subscription repository handed to fragments, executors and several view models.
     */
    private val accountSession by lazy { SubscriptionServiceImpl(flavorConfig, subscriptionSharedPref, subscriptionAccessor) }
    /**
     * Builds the user and login accessor from preference stores, login helpers, the session and a
     * ViafouraAccessStore of its own. The result of provideUserInfoPort is cast to
     * login.LoginAccessor, so if the module returned another type, the first read of this lazy
     * would throw ClassCastException.
     */
    private val loginAccessor by lazy {
        LoginModule.provideUserInfoPort(
            UserInfoStore(context), LoginModule.provideValidatorMessagePreferences(context), LoginUtil(context), context,
            loginRadiusApi, LoginModule.provideUserDataStore(context),
            loginConfig, LoginModule.provideErrorMapper(context), accountSession, io(),
            ViafouraAccessStore(context),
        ) as login.LoginAccessor
    }
    /**
     * One consent repository over context. consentDelegate, the ad manager, the experiment client,
     * account screens, MainActivity's settings and the US privacy dialog all read this same
     * instance.
     */
    private val consentRepository by lazy { ConsentRepository(context) }
    /**
     * The event tracker used by every analytics class here, built from an AmplitudeClient over
     * analyticsConfig.
     */
    private val analyticsService by lazy {
        AmplitudeModule.createAmplitudeTracker(context, AmplitudeClient(context, analyticsConfig))
    }
    /**
     * The experiment client, built by a new NordeVexModule with consentRepository and its own
     * ExperimentAnalytics. It goes to the NordeVex initializer, initialization, home feed and
     * single topic executors.
     */
    private val growthbookRepository by lazy {
        NordeVexModule().provideNordeVex(
            context, NordeVexConfig(context), consentRepository,
            ExperimentAnalytics(analyticsService, consentDelegate), appInfo, flavorConfig, io(),
        )
    }
    /**
     * One privacy preferences object, shared by the push manager, one push service and the
     * notification options screen.
     */
    private val privacyPrefs by lazy { PrivacyPrefs(context) }
    /**
     * notificationsRepository takes pushService, and the Airship and OneSignal services each take
     * notificationsRepository. Both services therefore sit behind Provider lambdas, so they are
     * built only when the manager calls get, after this lazy already holds a value. Calling get
     * during PushNotificationManager's own construction would re-enter this lazy before it has a
     * value.
     */
    private val pushService: PushNotificationManager by lazy {
        PushNotificationManager(
            Provider { AirshipPushService(context, UrbanAirshipConfig(context), notificationsRepository, privacyPrefs, AirshipNotificationCenterListener()) },
            Provider { OneSignalNotificationService(context, OneSignalConfig(context), accountSession, notificationsRepository, appScope) },
            appSettings, privacyPrefs,
        )
    }
    /**
     * Notification settings over pushService and topicConfigStore. One instance is shared by many
     * screens, by the home feed executor and by both push services.
     */
    private val notificationsRepository by lazy { NotificationsRepository(context, pushService, topicConfigStore) }
    /**
     * Sponsorship API over okHttpClient and appInfo, read only by the initialization executor.
     */
    private val sponsorshipApi by lazy { NetworkModule.provideSponsorshipApi(okHttpClient, appInfo) }

    /**
     * Advertising id helper, handed to the ad id initializer and to the Firebase analytics
     * repository.
     */
    private val advertInitializer by lazy { AdvertisingIdHelper() }
    /**
     * Font loader over context; the shortcuts initializer receives it as its manager.
     */
    private val fontProvider by lazy { TypefaceLoader(context) }
    /**
     * One RemoteConfig, shared by the remote config initializer and the in-feed placement
     * controller.
     */
    private val remoteConfig by lazy { RemoteConfig() }
    private val tmJobManager by lazy { news.di.ConfigModule.provideTmJobManager(context) }
    /**
     * Unlike its neighbours this is built eagerly, while the component is constructed, so it
     * exists before any lazy. The cast requires the context from ApplicationContextModule to be
     * the Application; otherwise construction fails with ClassCastException.
     */
    private val activityTracker = ActivityTracker(context as Application)
    /**
     * Firebase analytics repository over config, flavour, advertising id and login. The Firebase
     * tracker, auth analytics, the screen listener, topic action listeners and the link event sink
     * all build on it.
     */
    private val firebaseAnalyticsRepository by lazy {
        AnalyticsModule.provideFirebaseAnalyticsRepository(context, analyticsConfig, flavorConfig, advertInitializer, loginAccessor)
    }
    /**
     * Auth analytics over the Firebase repository; the user id initializer receives it as storage.
     */
    private val authAnalyticsRepository by lazy { FirebaseAuthAnalyticsRepository(firebaseAnalyticsRepository) }
    /**
     * The in-feed placement controller, typed as TopicSettings. topicsRepository() and
     * inFeedPlacementRepository() also return it, and fragments receive it as their store or
     * repository field.
     */
    private val topicSettings: TopicSettings by lazy {
        InFeedPlacementController(
            SharedPrefsInFeedPlacements(context), InFeedPlacementAnalytics(analyticsService, consentDelegate),
            notificationsRepository, accountSession, loginAccessor, remoteConfig, flavorConfig, appConfig, deviceConfig, appSettings,
        )
    }
    /**
     * Article JSON from the mantis API, cached in Realm through MantisDao. Home feed, topic, saved
     * articles, the initialize use case and article detail use it.
     */
    private val articleJsonSource: ArticleJsonSource by lazy {
        MantisAccessor(
            MantisApiModule.provideMantisApi(okHttpClient, appInfo), MantisDao(realm), flavorConfig, appConfig,
            MantisApiModule.articleAdDataUrl,
        )
    }
    /**
     * Database cleanup over orphanedDao and activityTracker, with its stats kept in shared
     * preferences. The app's TaskFactory and the DB health executor reach it only through lambdas,
     * so it is built when a cleanup actually runs.
     */
    private val cleanDbRepository: CleanDbRepository by lazy {
        app.news.api.CleanDbAccessor(
            orphanedDao, CrashlyticsPreferenceWriter(), activityTracker, SharedPrefsCleanDbStats(context),
        )
    }

    /**
     * Wraps consentRepository; every analytics class here receives it alongside its tracker.
     */
    private val consentDelegate by lazy { ConsentDelegate(consentRepository) }
    /**
     * Analytics configuration from ConfigModule. The event tracker, the Firebase repository, the
     * Chartbeat manager and the Marfeel tracker all read it.
     */
    private val analyticsConfig by lazy { ConfigModule.provideAnalyticsConfig(context) }
    /**
     * Chartbeat manager configured with the account id and domain taken from analyticsConfig.
     */
    private val chartbeatManager by lazy {
        ChartbeatManager(context, ChartbeatConfig(analyticsConfig.chartbeatAccountId, analyticsConfig.getChartbeatDomain()))
    }
    /**
     * Account analytics over the event tracker, Chartbeat, Marfeel and the session. The auth
     * screens, MainViewModel and account deletion share it.
     */
    private val accountAnalytics by lazy {
        AccountAnalytics(
            analyticsService, chartbeatManager, marfeelTracker,
            accountSession, consentDelegate,
        )
    }
    /**
     * MVIKotlin's default store factory wrapped in its logging decorator; the main and
     * subscription stores are built through it.
     */
    private val storeFactory by lazy { LoggingStoreFactory(DefaultStoreFactory()) }
    /**
     * Subscription analytics, shared by the subscription store factory and the subscription
     * fragment.
     */
    private val subscriptionAnalytics by lazy { SubscriptionAnalytics(analyticsService, chartbeatManager, marfeelTracker, consentDelegate) }
    /**
     * The authentication port over the authentication API and the same loginRadiusApi and
     * loginAccessor; auth executors and view models use it.
     */
    private val authService by lazy {
        LoginModule.provideLoginPort(
            LoginModule.provideAuthenticationApi(loginConfig), loginRadiusApi,
            loginConfig, context, loginAccessor, LoginModule.provideErrorMapper(context),
        )
    }

    /** The e-mail and social sign-in of the activity that shows [fragment]. */
    private fun loginService(fragment: Fragment): auth2.LoginService {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this must run while it is attached. Each call builds a new accessor over
        // native and web login.
        return app.auth.login.LoginRadiusAuthAccessor(
            LoginModule.provideNativeLogin(loginConfig), LoginModule.provideWebLogin(loginConfig), fragment.requireActivity(),
            LoginModule.provideErrorMapper(context), loginConfig,
        )
    }

    /**
     * Social sign-in providers over loginConfig and loginRadiusApi, with a provider cache from
     * LoginModule. Auth entry and the initialize use case share it.
     */
    private val socialNetworkProvider by lazy {
        SocialProvidersAccessor(
            loginConfig, loginRadiusApi,
            LoginModule.provideSocialProviderCache(),
        )
    }
    /**
     * Built by provideConfigStore from context and used as the network checker. networkMonitor
     * calls its isAvailable, and many executors and fragments get it as their network, settings or
     * cache field.
     */
    private val networkChecker by lazy { news.di.ConfigModule.provideConfigStore(context) }
    /**
     * Image crop calculator over context, flavour and device config. Feed fragments take it, and
     * networkChecker() returns it.
     */
    private val cropCalculator by lazy { app.module.ConfigModule.provideCropCalculator(context, flavorConfig, deviceConfig) }
    /**
     * One shared formatter for teaser dates, given to feed fragments and the notification center;
     * analyticsRepository() makes a new one instead.
     */
    private val dateFormatter by lazy { TeaserDateFormatterFactory.createDateFormatter(context) }
    /**
     * Counts article swipes against appConfig. The wrapper executor's item provider, the wrapper
     * fragment and MainViewModel share it.
     */
    private val articleSwipeCounter by lazy { ArticleFrequencyCounter(appConfig) }
    /**
     * Gallery idling resource, handed to each photo detail fragment.
     */
    private val galleryIdlingResource by lazy { app.core.ProvideCatalogFactory.provide() }
    /**
     * Public and shared: JwPlayerFragment and YoutubeFragment both get this one idling resource.
     */
    val videoIdlingResource by lazy { com.jaltevio.video.VideoIdlingResource() }

    /**
     * Reads the video's article and content from the saved state handle. A missing articleUi
     * throws NullPointerException at the !!, and content that is missing or is not VideoContent
     * makes the cast throw. The data marks the play as MANUAL_PLAY, lists author names, and uses a
     * null tag name when there is no primary tag.
     */
    private fun videoAnalytics(handle: SavedStateHandle): app.analytics3.VideoAnalytics {
        val articleUi = handle.get<com.jaltevio.domain.model.ArticleUi>("articleUi")!!
        val content = handle.get<com.jaltevio.domain.model.content.Content>("content") as com.jaltevio.domain.model.content.VideoContent
        return app.analytics.VideoAnalyticsTracker(
            analyticsService, consentDelegate,
            app.analytics3.VideoAnalyticsData(
                articleUi.articleId, articleUi.displayHeadline, articleUi.authors.map { it.authorName },
                articleUi.primaryTag?.name, content.videoId, content.title,
                app.analytics3.VideoAnalyticsData.InitiateMethod.MANUAL_PLAY, content.getDuration(),
            ),
        )
    }
    /**
     * Realm-backed app config source, distinct from appConfig. Requests, accessors, topics and
     * podcasts use it.
     */
    private val appConfigSource: AppConfigSource by lazy { AppConfigRealmStore(realm) }
    /**
     * Topic DAO over Realm, shared by topic requests, articles, welveRixAccessor and DB health.
     */
    private val topicDao by lazy { TopicDao(realm) }
    /**
     * The same articleDao fills two constructor slots of WelveRixAccessor.
     */
    private val welveRixAccessor by lazy {
        app.news.api.WelveRixAccessor(articleDao, newsApi, topicDao, flavorConfig, appConfigSource, articleDao, loginAccessor)
    }
    /**
     * Topic repository over a request manager that combines topic, latest-news and puzzle requests
     * with the task manager. It gets a new HomeConfigRepository of its own.
     */
    private val topicRepository by lazy {
        TopicAccessor(
            RequestModule.provideTopicRequestManager(
                TopicRequest(newsApi, topicDao, flavorConfig, appConfigSource, io()), LatestNewsRequest(newsApi, topicDao, flavorConfig, appConfigSource),
                PuzzleRequest(newsApi, topicDao), tmJobManager, appConfigSource, appInfo, io(),
            ),
            topicConfigStore, appConfigSource, authorRepository, tagStore, topicDao,
            HomeConfigRepository(realm), io(),
        )
    }
    /**
     * Realm article store scoped by loginAccessor. Article requests, the provider, saved articles,
     * migration and DB health all share it.
     */
    private val articleDao by lazy { RealmArticleRepository(realm, loginAccessor) }
    /**
     * Article request manager over the news API and the article store on IO; contentJob, the
     * provider, saved articles and migration share it.
     */
    private val articleRequestManager by lazy {
        ArticleRequestManager.Impl(ArticleRequest(newsApi, articleDao, loginAccessor, flavorConfig, appConfigSource), io(), appConfigSource)
    }
    /**
     * Article provider combining requests, the article store, topics, Realm content and an
     * Instagram accessor whose URL comes from a string resource. Most article and topic screens
     * share it.
     */
    private val articleProvider: ArticleProvider by lazy {
        ArticleAccessor(
            articleRequestManager, articleDao, topicDao, RealmContentRepository(realm),
            InstagramAccessor(InstagramApiModule.provideInstagramApi(okHttpClient, JsonModule.provideMoshi(), context.getString(com.solrodor.news.R.string.instagram_api_url)), flavorConfig, InstagramHtmlUpdater(realm)),
            loginAccessor,
        )
    }
    /**
     * Bookmarks database, shared by saved articles and migration.
     */
    private val bookmarksDatabase by lazy {
        news.di.BookmarksDatabaseProvider.provide(context)
    }
    /**
     * Saved articles over the Realm saved-articles DAO and bookmarksDatabase together. Article
     * detail, feeds, migration and DB health share it.
     */
    private val savedArticlesRepository by lazy {
        news.di.BookmarksRepositoryProvider.provide(
            articleDao, SavedArticlesDao(realm), bookmarksDatabase, articleProvider, loginAccessor, articleRequestManager, io(),
        )
    }
    /**
     * Legacy database helper; migration reads its article cache and engagement DAOs.
     */
    private val mirrorDatabaseHelper by lazy { DataModule.provideDatabaseHelper(context, CrashlyticsPreferenceWriter()) }
    /**
     * Migration over the legacy helper's DAOs and the current stores. MyNews, latest news, home
     * feed and MainViewModel all read this same sync state.
     */
    private val syncState: SyncState by lazy {
        MigrationAccessor(
            context, DataModule.provideArticleCache(mirrorDatabaseHelper), authorRepository, tagStore, articleDao,
            articleRequestManager, bookmarksDatabase, savedArticlesRepository, DataModule.provideEngagementDao(mirrorDatabaseHelper),
            loginAccessor, topicRepository, SharedPrefsMigrationStore(context), appSettings, topicSettings,
        )
    }
    /**
     * Marfeel tracker over context and analyticsConfig, shared by the event factories and the page
     * analytics.
     */
    private val marfeelTracker by lazy { AnalyticsModule.provideMarfeelAnalyticsRepository(context, analyticsConfig) }
    /**
     * Home analytics with a new article event factory. The ArticleAnalyticsFactory lambda forwards
     * each data and level pair straight to eventFactory.createEvent.
     */
    private val homeAnalytics by lazy {
        val eventFactory = ArticleEventAnalytics.factory(analyticsService, marfeelTracker, consentDelegate)
        HomeAnalytics(
            analyticsService, BookmarkAnalytics(analyticsService),
            ArticleAnalytics.ArticleAnalyticsFactory { data, level -> eventFactory.createEvent(data, level) },
            chartbeatManager, marfeelTracker, consentDelegate,
        )
    }
    /**
     * Reading-history repository over the database's cache DAO, working on IO. Article trackers
     * write through it, and the read-history view model gets it.
     */
    private val engagementRepository by lazy { OfflineArticleEngagementRepository(app.data.CacheDaoFactory.provideDao(newsDatabase), io()) }
    /**
     * Each map call builds a new PageAnalyticsTracker for the given topic data, all sharing the
     * one event factory created with this lazy. The topic and saved articles screens use it.
     */
    private val topicAnalyticsFactory by lazy {
        val eventFactory = ArticleEventAnalytics.factory(analyticsService, marfeelTracker, consentDelegate)
        analytics.di.AssistedFactoryModule.provideTopicAnalyticsFactory(object : app.analytics.AnalyticsMapper {
            override fun map(analyticsData: app.analytics3.TopicAnalyticsData) = app.analytics.PageAnalyticsTracker(
                analyticsService, chartbeatManager, marfeelTracker, BookmarkAnalytics(analyticsService),
                analytics.di.AssistedFactoryModule.provideArticleAnalyticsFactory(eventFactory), consentDelegate, analyticsData,
            )
        })
    }
    /**
     * Advert fetcher from a strategy factory, shared by article detail, home feed, topic and the
     * ad view model.
     */
    private val advertFetcher: AdvertFetcher by lazy { AdvertLoader(AdvertStrategyFactory(context)) }
    /**
     * Declared as MpuConfigCycler but built as OzoneBannerSettings; articleDetailExecutor casts it
     * back, so that cast depends on this initializer.
     */
    private val mpuConfigCycler: MpuConfigCycler by lazy { OzoneBannerSettings(OzoneConfigFactory().buildConfig(context)) }
    /**
     * Comments API over its own Retrofit instance, built on okHttpClient and appInfo.baseUrl. The
     * home feed and topic executors use it, and notificationRepository() returns it.
     */
    private val commentRepository by lazy {
        CommentAccessor(
            Retrofit.Builder().client(okHttpClient).addConverterFactory(MoshiConverterFactory.create(JsonModule.provideMoshi()))
                .baseUrl(appInfo.baseUrl).build().create(VfCommentsApiV4::class.java),
        )
    }
    /**
     * Comment data source with its own RetrofitFactory and user agent interceptor. Its
     * AuthorizationInterceptor uses a users API at the comments_api_url string and a new
     * ViafouraAccessStore.
     */
    private val viafouraComments by lazy {
        val retrofitFactory = app.network.RetrofitFactory(app.network.UserAgentInterceptor(appInfo, flavorConfig))
        val usersApi = retrofitFactory.createService(
            com.jaltevio.comments.data.remote.ViafouraUsersApi::class.java, context.getString(com.solrodor.news.R.string.comments_api_url),
        )
        app.comments.viafoura.ViafouraCommentsRetrofitNetworkDataSource(
            context, retrofitFactory, app.comments.viafoura.AuthorizationInterceptor(context, loginConfig, ViafouraAccessStore(context), usersApi),
        )
    }
    /**
     * Each call builds a new DefaultArticleCommentsRepository for its argument, all over the one
     * viafouraComments source.
     */
    private val articleCommentsFactory by lazy {
        app.comments.repository.ArticleCommentsRepository.Factory { app.comments.repository.DefaultArticleCommentsRepository(it, viafouraComments) }
    }
    /**
     * Comment user repository with a separate RetrofitFactory, whose ReceivedCookiesInterceptor
     * takes yet another ViafouraAccessStore. It launches into appScope.
     */
    private val viafouraUserRepository by lazy {
        val retrofitFactory = app.network.RetrofitFactory(app.network.UserAgentInterceptor(appInfo, flavorConfig))
        app.comments.repository.DefaultViafouraUserRepository(
            loginConfig,
            app.comments.viafoura.ViafouraUsersRetrofitNetworkDataSource(
                context, retrofitFactory, app.comments.viafoura.ReceivedCookiesInterceptor(ViafouraAccessStore(context)),
            ),
            loginAccessor, networkMonitor, appScope,
        )
    }
    /**
     * A new CommentAnalytics per call, so each action handler and each list view model gets its
     * own.
     */
    private fun commentAnalytics() = app.analytics.CommentAnalytics(analyticsService, consentDelegate)

    /** The comments' action handler, one per comments list (the assisted store factory of their view models). */
    private val commentsStoreFactory = object : articlecomments.ui.common.ArticleCommentsStoreFactory {
        // The handler's constructor takes the repository, the store and the thread twice each, and
        // the same three objects fill both slots. The network, user, login and analytics
        // dependencies come from the shared lazies, with a fresh CommentAnalytics.
        override fun create(
            commentsRepository: app.comments.repository.ArticleCommentsRepository,
            uiEventHandle: articlecomments.ui.common.ArticleCommentsStore,
            thread: androidx.compose.runtime.snapshots.SnapshotStateList<app.comments.ArticleCommentState>,
        ) = articlecomments.ui.common.SharedArticleCommentActionHandler(
            commentsRepository, uiEventHandle, thread, commentsRepository, uiEventHandle, thread, networkMonitor,
            viafouraUserRepository, loginAccessor, commentAnalytics(), main(), io(),
        )
    }

    /** The assisted factories of the comments' view models (hiltViewModel's creation callbacks call them). */
    private fun assistedViewModels(handle: SavedStateHandle?): Map<Class<*>, Any> = mapOf(
        app.articlecomments.ui.ArticleCommentsViewModel::class.java to object : app.articlecomments.ui.ArticleCommentsViewModelFactory {
            // Builds the list view model for the given repository and store. It passes
            // commentsStoreFactory, a fresh CommentAnalytics and a cache from ProvideCacheFactory.
            override fun create(
                commentsRepository: app.comments.repository.ArticleCommentsRepository,
                uiEventHandle: articlecomments.ui.common.ArticleCommentsStore,
            ) = app.articlecomments.ui.ArticleCommentsViewModel(
                commentsRepository, uiEventHandle, viafouraUserRepository, commentsStoreFactory, commentAnalytics(),
                app.articlecomments.di.ProvideCacheFactory.provide(), notificationsRepository, flavorConfig,
            )
        },
        articlecomments.thread.CommentsThreadViewModel::class.java to object : articlecomments.thread.CommentsThreadViewModelFactory {
            // Needs a saved state handle. assistedViewModels(null), which is used only to read the
            // keys, never calls create, but a real call with a null handle throws at the !!.
            override fun create(
                commentsRepository: app.comments.repository.ArticleCommentsRepository,
                uiEventHandle: articlecomments.ui.common.ArticleCommentsStore,
            ) = articlecomments.thread.CommentsThreadViewModel(
                handle!!, commentsRepository, uiEventHandle, viafouraUserRepository, commentsStoreFactory,
                app.articlecomments.di.ProvideCacheFactory.provide(),
            )
        },
    )

    /**
     * Podcasts over the news API, Realm DAOs and network checks. The podcast screens and
     * mediaController's item repository share it.
     */
    private val podcastRepository by lazy {
        PodcastRepository(newsApi, PodcastDao(realm), RealmUpdatesStore(realm), appConfigSource, networkChecker, io())
    }
    /**
     * Playback controller launching into appScope. Its item repository has a text-to-speech
     * repository of its own, separate from the one each article detail executor builds.
     */
    private val mediaController by lazy {
        MediaPlaybackController(
            MediaItemRepository(podcastRepository, TextToSpeechRepositoryImpl(NetworkModule.provideTextToSpeechApi(okHttpClient, appInfo), flavorConfig, io())),
            context, appScope, main(),
        )
    }
    /**
     * Built eagerly. isOnline is a cold flow, so each collector runs the block once, gets a single
     * snapshot of networkChecker.isAvailable() and completes; it does not report later changes.
     */
    private val networkMonitor = object : NetworkMonitor {
        override val isOnline = kotlinx.coroutines.flow.flow { emit(networkChecker.isAvailable()) }
    }
    /**
     * Shared link navigator. The link dispatcher, push deep links, the article wrapper, the home
     * feed and developer options all get it.
     */
    private val linkNavigator by lazy { LinkDispatcherModule.provideLinkNavigator() }
    /**
     * Routes links through linkNavigator, recording events via a Firebase event sink and using
     * domainChecker and accountSession; MainActivity receives it.
     */
    private val linkDispatcher by lazy {
        LinkDispatcherModule.provideLinkDispatcher(
            linkNavigator, AnalyticsModule.provideFirebaseEventSink(firebaseAnalyticsRepository), domainChecker, accountSession,
        )
    }
    /**
     * Builds a new main store on every call, so each MainViewModel gets its own store and
     * MainExecutor, with fresh analytics objects.
     */
    private fun mainStore() = MainViewModelProvider.provideMainViewModel(
        MainStoreFactory(
            storeFactory,
            MainExecutor(
                TopicAnalytics(analyticsService, consentDelegate), ShortcutsAnalytics(analyticsService, consentDelegate),
                TabAnalytics(analyticsService, consentDelegate), NotificationAnalytics(analyticsService, consentDelegate), main(), io(),
            ),
        ),
    )
    /**
     * Orphaned-data DAO over Realm; cleanDbRepository and dbHealthRepository read the same
     * instance.
     */
    private val orphanedDao by lazy { orphaned.OrphanedDao(realm, CrashlyticsPreferenceWriter()) }
    /**
     * Health statistics over the topic, article, content, saved-articles and orphaned stores,
     * handed to the DB health executor.
     */
    private val dbHealthRepository: DbHealthRepository by lazy {
        app.news.api.DatabaseStatsProvider(topicConfigStore, topicDao, articleDao, RealmContentRepository(realm), SavedArticlesDao(realm), orphanedDao)
    }
    /**
     * Theme resources over context; themeConfig() returns this one instance.
     */
    private val themeConfig by lazy { ResourceThemeConfig(context) }
    private val animationSettings by lazy { AnimationSettings(context) }

    override fun themeConfig() = themeConfig

    override fun animationSettings() = animationSettings

    override fun inFeedPlacementRepository() = topicSettings

    override fun advertFetcher() = advertFetcher

    /**
     * TaskFactory receives a lambda that returns cleanDbRepository, so the cleanup object is built
     * when the factory is invoked, not while the app is being injected.
     */
    override fun injectApp(app: MirrorApp) {
        AppMembersInjector.injectAppInitializer(app, AppInitializer(tmJobManager))
        AppMembersInjector.injectAppConfig(app, appConfig)
        AppMembersInjector.injectTaskFactory(app, TaskFactory { cleanDbRepository })
    }

    /**
     * Each initializer receives io() as its context plus one or more shared lazies, and injecting
     * it builds those lazies. Here that means growthbookRepository, and through it
     * consentRepository and analyticsService.
     */
    override fun injectNordevexInitializer(nordevexInitializer: NordevexInitializer) {
        NordevexInitializerInjector.setNordevexContext(nordevexInitializer, io())
        NordevexInitializerInjector.setNordevexClient(nordevexInitializer, growthbookRepository)
    }

    override fun injectSubscriptionInitializer(subscriptionInitializer: SubscriptionInitializer) {
        SubscriptionInitializerInjector.setSubscriptionContext(subscriptionInitializer, io())
        // The subscription initializer gets loginAccessor as its billing and subscriptionAccessor
        // as its store.
        SubscriptionInitializerInjector.setSubscriptionBilling(subscriptionInitializer, loginAccessor)
        SubscriptionInitializerInjector.setSubscriptionStore(subscriptionInitializer, subscriptionAccessor)
    }

    override fun injectUserIdInitializer(userIdInitializer: UserIdInitializer) {
        UserIdInitializerInjector.setUserIdContext(userIdInitializer, io())
        // The user id comes from loginAccessor and is stored through the Firebase auth analytics
        // repository.
        UserIdInitializerInjector.setUserIdProvider(userIdInitializer, loginAccessor)
        UserIdInitializerInjector.setUserIdStorage(userIdInitializer, authAnalyticsRepository)
    }

    override fun injectAdIdHelperInitializer(adIdHelperInitializer: AdIdHelperInitializer) {
        AdIdHelperInitializerInjector.setAdIdContext(adIdHelperInitializer, io())
        // Hands over the shared advertising id helper, the same one the Firebase repository was
        // given.
        AdIdHelperInitializerInjector.setAdIdProvider(adIdHelperInitializer, advertInitializer)
    }

    override fun injectMediaInitializer(mediaInitializer: MediaInitializer) {
        // The media initializer gets only appConfig, with no dispatcher.
        MediaInitializerInjector.setMediaConfig(mediaInitializer, appConfig)
    }

    override fun injectPushServiceInitializer(pushServiceInitializer: PushServiceInitializer) {
        PushServiceInitializerInjector.setPushContext(pushServiceInitializer, io())
        // Injecting this builds pushService. notificationsRepository is built only later, when one
        // of the push service Providers is called.
        PushServiceInitializerInjector.setPushRegistry(pushServiceInitializer, pushService)
        PushServiceInitializerInjector.setPushSender(pushServiceInitializer, articleNotificationRepository)
    }

    override fun injectShortcutsInitializer(shortcutsInitializer: ShortcutsInitializer) {
        ShortcutsInitializerInjector.setShortcutsContext(shortcutsInitializer, io())
        // The shortcuts initializer receives fontProvider as its manager and topicRepository as
        // its delegate.
        ShortcutsInitializerInjector.setShortcutsManager(shortcutsInitializer, fontProvider)
        ShortcutsInitializerInjector.setShortcutsDelegate(shortcutsInitializer, topicRepository)
    }

    override fun injectRemoteConfigInitializer(remoteConfigInitializer: RemoteConfigInitializer) {
        RemoteConfigInitializerInjector.setRemoteConfigContext(remoteConfigInitializer, io())
        // Shares the one RemoteConfig with topicSettings.
        RemoteConfigInitializerInjector.setRemoteConfigSource(remoteConfigInitializer, remoteConfig)
    }

    /**
     * An empty set supplies no value for this flag, so Hilt's default for the fragment context fix
     * applies.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * The holder passed in is ignored; each build returns a new RetainedC with its own retained
     * lifecycle.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = RetainedC()
    }

    /**
     * The service passed in is ignored; every ServiceC injects from the same app-wide lazies.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build(): ServiceComponent = ServiceC()
    }

    /** The view models that Hilt's factory creates, with their dependencies. */
    private fun viewModels(handle: SavedStateHandle?, lifecycle: ViewModelLifecycle? = null): Map<Class<*>, Provider<ViewModel>> = mapOf(
        com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel::class.java to Provider {
            // Shared comments view model. Its presenter comes from the handle, articleProvider and
            // articleCommentsFactory, and its tracker lambda makes one AnalyticsArticleTracker per
            // article and scope. AdsConfigProvider gets a Provider that builds a new ozone config
            // on each get.
            com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel(
                handle!!, app.articlecomments.di.ProvidePresenterFactory.provide(handle, articleProvider, articleCommentsFactory),
                app.articlecomments.di.ProvideStoreFactory.provide(), articleProvider,
                { article, scope -> app.article.listener.AnalyticsArticleTracker(analyticsService, consentDelegate, article, engagementRepository, scope) },
                loginAccessor, networkMonitor, flavorConfig, accountSession,
                com.jaltevio.articlecomments.ui.AdsConfigProvider(appConfig, Provider { OzoneConfigFactory().buildConfig(context) }), io(),
            )
        },
        com.jaltevio.articlecomments.ui.rules.HouseRulesViewModel::class.java to Provider { com.jaltevio.articlecomments.ui.rules.HouseRulesViewModel(appConfig) },
        talreno.ArticleTalreNoViewModel::class.java to Provider {
            // A new DefaultUserTalreNoRepository per view model, over loginConfig and
            // viafouraComments; this model needs a handle.
            talreno.ArticleTalreNoViewModel(
                viafouraUserRepository, app.comments.repository.DefaultUserTalreNoRepository(loginConfig, viafouraComments), loginAccessor, handle!!,
                articleProvider, TabAnalytics(analyticsService, consentDelegate),
            )
        },
        article.detail.ArticleDetailViewModel::class.java to Provider { article.detail.ArticleDetailViewModel(articleDetailExecutor(handle!!, lifecycle!!), handle) },
        com.jaltevio.video.jwplayer.JwPlayerViewModel::class.java to Provider {
            // videoAnalytics reads articleUi and content from this handle, so the player screen
            // must put both into its saved state.
            com.jaltevio.video.jwplayer.JwPlayerViewModel(com.jaltevio.video.jwplayer.JwPlayerStore(main(), videoAnalytics(handle!!), flavorConfig))
        },
        com.jaltevio.video.youtube.YoutubeViewModel::class.java to Provider {
            // The executor gets the analytics built from the handle, plus a lambda that builds a
            // new VideoAnalyticsTracker for any other video data.
            com.jaltevio.video.youtube.YoutubeViewModel(
                com.jaltevio.video.youtube.YoutubeExecutor(main(), videoAnalytics(handle!!)) { data ->
                    app.analytics.VideoAnalyticsTracker(analyticsService, consentDelegate, data)
                },
            )
        },
        ad2.AdViewModel::class.java to Provider { ad2.AdViewModel(context, appConfig, flavorConfig, advertFetcher, networkChecker) },
        com.jaltevio.article.ui.wrapper.ArticleWrapperViewModel::class.java to Provider {
            // Each wrapper view model gets a freshly built executor, with its own deep-link
            // delegate and use case.
            com.jaltevio.article.ui.wrapper.ArticleWrapperViewModel(articleWrapperExecutor(), handle!!)
        },
        InitializationViewModel::class.java to Provider {
            // Reading advertService and pushService here builds both lazies, so the first
            // initialization view model creates the ad manager and the push manager. The splash
            // image URL is built from flavorConfig and appInfo.
            InitializationViewModel(
                InitializationExecutor(
                    deviceConfig, appConfig, flavorConfig, appSettings, loginAccessor, growthbookRepository,
                    SdkInitializer(advertService, pushService),
                    sponsorshipApi, accountSession, articleNotificationRepository,
                    NetworkModule.buildSplashImageUrl(flavorConfig, appInfo), main(), io(),
                ),
            )
        },
        SponsorshipViewModel::class.java to Provider { SponsorshipViewModel(appSettings) },
        com.jaltevio.auth.ui.base.SsoEventTrackingViewModel::class.java to Provider { com.jaltevio.auth.ui.base.SsoEventTrackingViewModel(accountAnalytics) },
        com.jaltevio.auth.ui.base.AuthEntryViewModel::class.java to Provider {
            // Auth entry executor over social providers, login, authService and account analytics.
            com.jaltevio.auth.ui.base.AuthEntryViewModel(
                com.jaltevio.auth.ui.base.AuthEntryExecutor(socialNetworkProvider, loginAccessor, authService, accountAnalytics, main(), io()),
            )
        },
        com.jaltevio.auth.ui.forgotpassword.ForgotPasswordViewModel::class.java to Provider {
            com.jaltevio.auth.ui.forgotpassword.ForgotPasswordViewModel(com.jaltevio.auth.ui.forgotpassword.ForgotPasswordExecutor(authService, accountAnalytics, main(), io()))
        },
        com.jaltevio.auth.ui.accountcreated.AccountCreatedViewModel::class.java to Provider {
            // Takes io() after main(); these constructors tell the two dispatchers apart only by
            // position.
            com.jaltevio.auth.ui.accountcreated.AccountCreatedViewModel(authService, main(), io())
        },
        com.jaltevio.auth.ui.accountverification.EmailVerificationViewModel::class.java to Provider {
            com.jaltevio.auth.ui.accountverification.EmailVerificationViewModel(
                com.jaltevio.auth.ui.accountverification.EmailVerificationExecutor(main(), io(), authService, accountAnalytics),
            )
        },
        com.jaltevio.auth.ui.registeremail.RegisterEmailViewModel::class.java to Provider {
            // Wraps authService in the registeremail package's own LoginAccessor, a different type
            // from login.LoginAccessor.
            com.jaltevio.auth.ui.registeremail.RegisterEmailViewModel(com.jaltevio.auth.ui.registeremail.LoginAccessor(authService, main(), io()))
        },
        com.jaltevio.auth.ui.loginemail.LoginEmailViewModel::class.java to Provider {
            // Email login with a new EmailValidator; this model also needs a handle.
            com.jaltevio.auth.ui.loginemail.LoginEmailViewModel(
                com.jaltevio.auth.ui.loginemail.LoginEmailExecutor(accountAnalytics, loginAccessor, main(), io(), app.validation.EmailValidator()),
                handle!!,
            )
        },
        articledetail.ArticleDetailViewModel::class.java to Provider {
            // articledetail.ArticleDetailViewModel is a different key from
            // article.detail.ArticleDetailViewModel. This one gets only the handle and a source
            // converted from the tracker lambda.
            articledetail.ArticleDetailViewModel(handle!!, app.adapters.ConfigAdapter.convertSource { article, scope ->
                app.article.listener.AnalyticsArticleTracker(analyticsService, consentDelegate, article, engagementRepository, scope)
            })
        },
        MyNewsViewModel::class.java to Provider {
            // The root view model is built first, then injected with MyNewsIdlingResource through
            // also, before MyNewsViewModel receives it.
            MyNewsViewModel(
                RootViewModelFactory.newInstance(topicRepository, loginAccessor, syncState, main(), io())
                    .also { RootViewModelInjector.injectRootViewModel(it, MyNewsIdlingResource) },
            )
        },
        AddTopicsViewModel::class.java to Provider {
            // Each topic-editing view model gets a new ChartbeatTopicActionListener over the
            // shared Firebase and Chartbeat objects.
            AddTopicsViewModel(AddTopicsExecutor(topicRepository, ChartbeatTopicActionListener(firebaseAnalyticsRepository, chartbeatManager), main(), io()))
        },
        LanveBexViewModel::class.java to Provider {
            LanveBexViewModel(LanveBexExecutor(topicRepository, ChartbeatTopicActionListener(firebaseAnalyticsRepository, chartbeatManager), main(), io()))
        },
        LatestNewsViewModel::class.java to Provider {
            // Latest news executor over topics, articles, login and sync state; flavorConfig and
            // accountSession also go to the view model.
            LatestNewsViewModel(
                LatestNewsExecutor(topicRepository, articleProvider, loginAccessor, syncState, flavorConfig, deviceConfig, main(), io()),
                flavorConfig, accountSession,
            )
        },
        com.jaltevio.podcast.ui.PodcastsViewModel::class.java to Provider { com.jaltevio.podcast.ui.PodcastsViewModel(handle!!) },
        app.podcasts.screen.PodcastsViewModel::class.java to Provider {
            // A different PodcastsViewModel class from com.jaltevio.podcast.ui.PodcastsViewModel,
            // which takes only the handle; the two have separate keys.
            app.podcasts.screen.PodcastsViewModel(appConfig, podcastRepository, flavorConfig)
        },
        PodcastEpisodesViewModel::class.java to Provider { PodcastEpisodesViewModel(handle!!, podcastRepository, flavorConfig) },
        PodcastEpisodeViewModel::class.java to Provider {
            // The playback status use case and the view model itself read the same
            // mediaController.
            PodcastEpisodeViewModel(handle!!, GetPlaybackStatusUseCase(mediaController), podcastRepository, networkMonitor, flavorConfig, mediaController)
        },
        PlayerViewModel::class.java to Provider { PlayerViewModel(mediaController) },
        com.jaltevio.gallery.list.PhotoGalleryViewModel::class.java to Provider {
            // Gallery executor over articleProvider and a Firebase tracker, on main only.
            com.jaltevio.gallery.list.PhotoGalleryViewModel(
                com.jaltevio.gallery.list.PhotoGalleryExecutor(
                    articleProvider, AnalyticsModule.provideFirebaseTracker(firebaseAnalyticsRepository, chartbeatManager), main(),
                ),
            )
        },
        HomeFeedViewModel::class.java to Provider {
            // Home feed executor over a large set of shared lazies. Its engagement tracker is
            // adapted by ManifestAdapter.convertManifest, and the view model needs a handle.
            HomeFeedViewModel(
                HomeFeedExecutor(
                    topicRepository, TopicAnalytics(analyticsService, consentDelegate), appConfig, appSettings, notificationsRepository,
                    syncState, articleProvider, flavorConfig, deviceConfig, networkChecker, advertFetcher, commentRepository,
                    loginAccessor, savedArticlesRepository, homeAnalytics, TopicIdling, articleJsonSource, topicSettings,
                    app.adapters.ManifestAdapter.convertManifest(ArticleEngagementTracker(analyticsService, consentDelegate)), growthbookRepository,
                    NotificationAnalytics(analyticsService, consentDelegate), mpuConfigCycler, main(), io(),
                ),
                handle!!, flavorConfig, accountSession,
            )
        },
        MainViewModel::class.java to Provider {
            // Each MainViewModel gets a new store from mainStore() and a new InitializeUseCase,
            // but the shared mediaController, syncState and articleSwipeCounter.
            MainViewModel(
                mainStore(), handle!!, networkChecker, appConfig,
                InitializeUseCase(loginAccessor, articleJsonSource, accountSession, socialNetworkProvider, topicSettings, io()),
                mediaController, loginAccessor, accountAnalytics, MainUiModule.provideMainNavigator(), syncState, articleSwipeCounter, io(),
            )
        },
        PremiumViewModel::class.java to Provider {
            // Premium analytics are new per view model; the subscription and topic objects are
            // shared.
            PremiumViewModel(
                appConfig, flavorConfig, subscriptionAccessor, accountSession, topicRepository,
                PremiumAnalytics(analyticsService, marfeelTracker, consentDelegate),
            )
        },
        SubscriptionViewModel::class.java to Provider {
            // The subscription store factory logs through storeFactory and gets
            // subscriptionAnalytics; the module wraps it into a repository.
            SubscriptionViewModel(
                di.SubscriptionModule.provideRepository(
                    SubscriptionStoreFactory(storeFactory, loginAccessor, subscriptionAccessor, subscriptionAnalytics, main(), io(), networkChecker),
                ),
                main(),
            )
        },
        SubscriptionEntitlementsViewModel::class.java to Provider { SubscriptionEntitlementsViewModel(appConfig) },
        MyAccountViewModel::class.java to Provider {
            // Account view model over login, app info, flavour, session, consent and config.
            MyAccountViewModel(loginAccessor, appInfo, flavorConfig, accountSession, consentRepository, appConfig)
        },
        ProfileViewModel::class.java to Provider { ProfileViewModel(ProfileExecutor(loginAccessor, main(), io())) },
        com.jaltevio.auth.ui.deleteaccount.DeleteAccountViewModel::class.java to Provider {
            com.jaltevio.auth.ui.deleteaccount.DeleteAccountViewModel(
                com.jaltevio.auth.ui.deleteaccount.DeleteAccountExecutor(authService, loginAccessor, accountAnalytics, main(), io()),
            )
        },
        com.jaltevio.auth.ui.updatepassword.UpdatePasswordViewModel::class.java to Provider {
            com.jaltevio.auth.ui.updatepassword.UpdatePasswordViewModel(
                com.jaltevio.auth.ui.updatepassword.UpdatePasswordExecutor(authService, accountAnalytics, main(), io()),
            )
        },
        com.jaltevio.auth.ui.username.UsernameViewModel::class.java to Provider {
            // Here io() comes before main(). Because both are dispatchers, swapping them still
            // compiles, so follow the constructor's parameter order.
            com.jaltevio.auth.ui.username.UsernameViewModel(authService, loginAccessor, accountAnalytics, io(), main())
        },
        WebContentViewModel::class.java to Provider { WebContentViewModel(WebContentStore(appConfig, main())) },
        FeedbackViewModel::class.java to Provider {
            // Feedback gets a FirebaseScreenListener over the shared analytics repository.
            FeedbackViewModel(FeedbackExecutor(FirebaseScreenListener(firebaseAnalyticsRepository), appSettings, appInfo, appConfig, main(), io()))
        },
        DeveloperOptionsViewModel::class.java to Provider {
            // Developer options: a URL history store new per view model, plus the shared
            // pushService and appSettings.
            DeveloperOptionsViewModel(DeveloperOptionsExecutor(UrlHistoryStore(context), pushService, main(), io()), appSettings)
        },
        com.evlarex.myaccount.notificationsoptions.NotificationsOptionsViewModel::class.java to Provider {
            com.evlarex.myaccount.notificationsoptions.NotificationsOptionsViewModel(pushService, appConfig, notificationsRepository, privacyPrefs)
        },
        DbHealthViewModel::class.java to Provider {
            // The anonymous CleanDbRepository forwards run to cleanDbRepository, so the real
            // cleanup object is built only when run is first called, not when this view model is
            // created.
            DbHealthViewModel(
                DbHealthExecutor(
                    savedArticlesRepository, SharedPrefsCleanDbStats(context), dbHealthRepository, JsonModule.provideMoshi(),
                    object : CleanDbRepository {
                        override fun run(forceRun: Boolean) = cleanDbRepository.run(forceRun)
                    },
                    appConfig, main(), io(),
                ),
            )
        },
        UsPrivacyConsentViewModel::class.java to Provider { UsPrivacyConsentViewModel(consentRepository) },
        OnboardingViewModel::class.java to Provider {
            // Onboarding gets only the main dispatcher; no IO dispatcher is passed.
            OnboardingViewModel(
                OnboardingExecutor(appSettings, loginAccessor, OnboardingAnalytics(analyticsService, consentDelegate), main()),
            )
        },
        ArticlesReadHistoryViewModel::class.java to Provider {
            // Uses Dispatchers.Default directly rather than io().
            ArticlesReadHistoryViewModel(engagementRepository, articleProvider, TabAnalytics(analyticsService, consentDelegate), Dispatchers.Default)
        },
        SavedArticlesViewModel::class.java to Provider {
            // Saved-articles analytics wrap the shared topicAnalyticsFactory.
            SavedArticlesViewModel(
                SavedArticlesExecutor(
                    deviceConfig, savedArticlesRepository, loginAccessor, accountSession, flavorConfig, articleJsonSource, main(), io(),
                    SavedArticlesAnalyticsTracker(topicAnalyticsFactory),
                ),
            )
        },
        com.jaltevio.topic.ui.page.TopicViewModel::class.java to Provider {
            // Topic page: the same engagement tracker adaptation as the home feed, with
            // mpuConfigCycler passed last, after the dispatchers.
            com.jaltevio.topic.ui.page.TopicViewModel(
                handle!!,
                com.jaltevio.topic.ui.page.TopicExecutor(
                    topicRepository, articleProvider, commentRepository, loginAccessor, savedArticlesRepository, appConfig,
                    advertFetcher, networkChecker, flavorConfig, deviceConfig, articleJsonSource, topicAnalyticsFactory, topicSettings,
                    app.adapters.ManifestAdapter.convertManifest(ArticleEngagementTracker(analyticsService, consentDelegate)), appSettings, main(), io(), mpuConfigCycler,
                ),
                flavorConfig, accountSession,
            )
        },
        com.jaltevio.topic.ui.single.SingleTopicViewModel::class.java to Provider {
            // Single topic executor with the experiment client and shortcuts analytics; this model
            // needs a handle.
            com.jaltevio.topic.ui.single.SingleTopicViewModel(
                com.jaltevio.topic.ui.single.SingleTopicExecutor(
                    appConfig, topicRepository, loginAccessor, ShortcutsAnalytics(analyticsService, consentDelegate), growthbookRepository,
                    main(), io(),
                ),
                handle!!,
            )
        },
        com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsViewModel::class.java to Provider {
            com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsViewModel(
                notificationsRepository, NotificationAnalytics(analyticsService, consentDelegate),
            )
        },
        com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterViewModel::class.java to Provider {
            // The notification center reads the shared dateFormatter.
            com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterViewModel(
                articleNotificationRepository, notificationsRepository, NotificationAnalytics(analyticsService, consentDelegate), dateFormatter,
            )
        },
        WelveRixViewModel::class.java to Provider {
            // A ProfileRepository wrapping welveRixAccessor is made for each view model.
            WelveRixViewModel(
                WelveRixExecutor(
                    savedArticlesRepository, deviceConfig, app.repository.ProfileRepository(welveRixAccessor), articleProvider, loginAccessor,
                    topicRepository, TopicAnalytics(analyticsService, consentDelegate), main(), io(),
                ),
            )
        },
        PuzzleViewModel::class.java to Provider {
            // Puzzle executor over config, topics, session and login.
            PuzzleViewModel(PuzzleExecutor(appConfig, topicRepository, accountSession, loginAccessor, main(), io()))
        },
    )

    /**
     * Inner, so it reads this component's lazies. It keeps one RetainedLifecycleImpl for its whole
     * lifetime and builds ActivityC instances.
     */
    private inner class RetainedC : ServiceSubscriberBase(), ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        // activity must be set before build; building without it throws NullPointerException at
        // the !!.
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private var activity: Activity? = null
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityC(activity!!)
        }
    }

    /**
     * One per activity. Its inject methods use both the parameter and its own activity field.
     */
    private inner class ActivityC(private val activity: Activity) : UiSubscriberBase(), ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        SplashActivityInjector, MainActivityInjector, ExternalLinkActivityInjector, PushNotificationDeepLinkInjector {

        /**
         * Sets lifecycleAnalytics directly and the rest through the members injector. The
         * navigator and the settings service are built from this component's activity, not from
         * the parameter, and the settings service is new on each injection.
         */
        override fun inject(mainActivity: MainActivity) {
            mainActivity.lifecycleAnalytics = AnalyticsModule.createActivityLifecycleCallbacks()
            MainActivityMembersInjector.setTrackingService(mainActivity, mediaController)
            MainActivityMembersInjector.setScope(mainActivity, io())
            MainActivityMembersInjector.setPreferences(mainActivity, linkDispatcher)
            MainActivityMembersInjector.setRepository(mainActivity, notificationsRepository)
            MainActivityMembersInjector.setNavigationHelper(mainActivity, ArticleModule.provideNavigator(activity))
            MainActivityMembersInjector.setSettings(mainActivity, app.res.ServiceFactory.provideService(activity, consentRepository))
        }

        override fun inject(externalLinkActivity: ExternalLinkActivity) {
            externalLinkActivity.lifecycleAnalytics = AnalyticsModule.createActivityLifecycleCallbacks()
        }

        override fun inject(activity: PushNotificationDeepLinkActivity) {
            // The push deep-link activity gets a freshly built airship config, appConfig and the
            // shared linkNavigator.
            PushNotificationDeepLinkFieldInjector.setAnalytics(activity, ConfigModule.provideUrbanAirshipConfig(context))
            PushNotificationDeepLinkFieldInjector.setSettings(activity, appConfig)
            PushNotificationDeepLinkFieldInjector.setRemoteConfig(activity, linkNavigator)
        }

        override fun inject(splashActivity: SplashActivity) {
            // The splash activity gets only deviceConfig, as its analytics field.
            SplashActivityMembersInjector.setAnalytics(splashActivity, deviceConfig)
        }

        /**
         * Kotlin property syntax calls getViewModelKeys and getViewModelComponentBuilder here, so
         * each call computes the keys again and creates a new builder.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

        /**
         * Builds both maps with a null handle only to read their keys. This works because every
         * handle!! sits inside a Provider or a create method, and neither runs here. Each class
         * from either map maps to true, and a class present in both appears once, since the keys
         * form a set.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = (viewModels(null).keys + assistedViewModels(null).keys).associateWith { true }

        /**
         * Handle and lifecycle stay null unless set. ViewModelC accepts nulls, so a missing value
         * shows up only as a NullPointerException inside the Provider that needs it.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            private var handle: SavedStateHandle? = null
            private var lifecycle: ViewModelLifecycle? = null
            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = apply { this.lifecycle = lifecycle }
            override fun build(): ViewModelComponent = ViewModelC(handle, lifecycle)
        }

        /**
         * fragment must be set before build. The new FragmentC keeps this ActivityC so it can
         * share its view model factory.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private var fragment: Fragment? = null
            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = FragmentC(this@ActivityC, fragment!!)
        }

        /**
         * Ignores the view; every ViewC injects from the shared lazies.
         */
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View) = this
            override fun build(): ViewComponent = ViewC()
        }
    }

    /**
     * One per fragment. It is inner, so it reads the app-wide lazies, and it keeps its ActivityC
     * and fragment.
     */
    private inner class FragmentC(private val activityC: ActivityC, private val fragment: Fragment) :
        FragmentSubscriberBase(),
        FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        MyAccountFragmentInjector, ProfileFragmentInjector, WebContentFragmentInjector, FeedbackFragmentInjector,
        DeveloperOptionsFragmentInjector, DbHealthFragmentInjector, RemoteConfigFragmentInjector, UsPrivacyConsentDialogInjector,
        InitializationFragmentInjector, OnboardingFragmentInjector, SponsorshipFragmentInjector, TopicFragmentInjector, HomeFeedFragmentInjector, com.jaltevio.topic.ui.single.SingleTopicFragmentInjector,
        MyNewsFragmentComponent, LatestNewsFragmentInjector, EditRootInjector, AddTopicsFragmentInjector, LanveBexInjector,
        PodcastsFragmentInjector,
        com.jaltevio.auth.ui.base.AuthContainerFragmentInjector, com.jaltevio.auth.ui.base.AuthEntryFragmentInjector,
        com.jaltevio.auth.ui.loginemail.LoginEmailFragmentInjector, com.jaltevio.auth.ui.registeremail.RegisterEmailFragmentInjector,
        com.jaltevio.auth.ui.registeremail.form.FormFragmentInjector, com.jaltevio.auth.ui.accountcreated.AccountCreatedInjector,
        com.jaltevio.auth.ui.forgotpassword.ForgotPasswordFragmentInjector, com.jaltevio.auth.ui.forgotpassword.ForgotPasswordSuccessFragmentInjector,
        com.jaltevio.auth.ui.forgotpassword.ForgotPasswordErrorFragmentInjector,
        com.jaltevio.auth.ui.deleteaccount.DeleteAccountDialogFragmentInjector, com.jaltevio.auth.ui.username.UsernameDialogFragmentInjector,
        com.jaltevio.auth.ui.updatepassword.UpdatePasswordFragmentInjector,
        com.jaltevio.auth.ui.accountverification.EmailVerificationInjector, com.jaltevio.auth.ui.accountverification.EmailVerificationInitialInjector,
        com.jaltevio.auth.ui.accountverification.EmailVerificationAccountCreatedInjector, com.jaltevio.auth.ui.accountverification.EmailVerificationErrorSingleButtonInjector,
        com.jaltevio.auth.ui.accountverification.EmailVerificationErrorTwoButtonsInjector,
        SavedArticlesFragmentInjector, ArticlesReadHistoryInjector, WelveRixFragmentComponent, com.jaltevio.articlecomments.ui.ArticleCommentsFragmentInjector,
        PuzzleFragmentInjector, PuzzleArticleFragmentInjector, com.jaltevio.gallery.list.PhotoGalleryInjector,
        com.jaltevio.gallery.detail.PhotoDetailInjector, com.jaltevio.gallery.detail.GalleryDetailInjector,
        PremiumFragmentInjector, SubscriptionFragmentInjector, SubscriptionSuccessFragmentInjector,
        com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsFragmentComponent,
        com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterFragmentComponent,
        article.detail.ArticleDetailFragmentInjector, com.jaltevio.article.ui.wrapper.ArticleWrapperFragmentInjector, ad2.ComponentCallback,
        com.jaltevio.video.jwplayer.JwPlayerFragmentInjector, com.jaltevio.video.youtube.YoutubeFragmentInjector,
        com.evlarex.myaccount.notificationsoptions.PushNotificationsDevOptionsFragmentInjector {

        // Nothing is injected into these fragments here.
        override fun inject(fragment: ad2.AdFragment) = Unit

        override fun inject(fragment: com.evlarex.myaccount.notificationsoptions.PushNotificationsDevOptionsFragment) = Unit

        // The fragment's analyticsTracker field receives deviceConfig; both video fragments share
        // videoIdlingResource.
        override fun inject(fragment: com.jaltevio.video.jwplayer.JwPlayerFragment) {
            fragment.analyticsTracker = deviceConfig
            fragment.videoIdlingResource = videoIdlingResource
        }

        override fun inject(fragment: com.jaltevio.video.youtube.YoutubeFragment) {
            fragment.videoIdlingResource = videoIdlingResource
        }

        // appConfig fills both configRepository and configProvider. The content cache, taboola and
        // teads objects are single shared instances, so every article detail fragment uses the
        // same ones.
        override fun inject(fragment: article.detail.ArticleDetailFragment) {
            fragment.articleDetailIdlingResource = articledetail.ArticleDetailIdlingImpl
            fragment.configRepository = appConfig
            fragment.configProvider = appConfig
            fragment.notificationsRepository = notificationsRepository
            fragment.contentCacheFactory = articleContentCache
            fragment.flavorConfig = flavorConfig
            fragment.networkChecker = networkChecker
            fragment.domainChecker = domainChecker
            fragment.subscriptionRepository = accountSession
            fragment.taboolaController = taboolaController
            fragment.teadsController = teadsAdsManager
        }

        override fun inject(fragment: com.jaltevio.article.ui.wrapper.ArticleWrapperFragment) {
            // Four wrapper fields, each from a shared lazy or object, set through the field
            // injector.
            com.jaltevio.article.ui.wrapper.ArticleWrapperFieldInjector.setArticleTracker(fragment, linkNavigator)
            com.jaltevio.article.ui.wrapper.ArticleWrapperFieldInjector.setArticleAnalytics(fragment, articledetail.ArticleDetailIdlingImpl)
            com.jaltevio.article.ui.wrapper.ArticleWrapperFieldInjector.setWebChromeClientHandler(fragment, networkChecker)
            com.jaltevio.article.ui.wrapper.ArticleWrapperFieldInjector.setArticleScrollListener(fragment, articleSwipeCounter)
        }

        override fun inject(fragment: com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsFragment) {
            com.jaltevio.mynotifications.ui.mynotifications.MyNotificationsFragmentInjector.injectDependency(fragment, notificationsRepository)
        }

        override fun inject(fragment: com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterFragment) {
            com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterFragmentInjector.injectHelper(fragment, deviceConfig)
            com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterFragmentInjector.injectDependency(fragment, notificationsRepository)
        }

        override fun injectFragment(fragment: com.jaltevio.gallery.detail.PhotoDetailFragment) {
            com.jaltevio.gallery.detail.PhotoDetailInjection.injectFragmentField(fragment, galleryIdlingResource)
        }

        // Each photo page injection, and each list injection below, builds a new logger over a new
        // tracker.
        override fun injectFragment(fragment: com.jaltevio.gallery.detail.PhotoGalleryPageFragment) {
            com.jaltevio.gallery.detail.GalleryDetailInjection.injectFragmentField(
                fragment, app.core.ProvideLoggerFactory.provide(app.core.ProvideTrackerFactory.provide()),
            )
        }

        override fun injectFragment(fragment: com.jaltevio.gallery.list.PhotoGalleryFragment) {
            com.jaltevio.gallery.list.PhotoGalleryInjection.injectFragmentField(
                fragment, app.core.ProvideLoggerFactory.provide(app.core.ProvideTrackerFactory.provide()),
            )
        }

        override fun inject(fragment: PremiumFragment) {
            PremiumFragmentFieldInjector.setSubscriptions(fragment, deviceConfig)
            PremiumFragmentFieldInjector.setAnalytics(fragment, flavorConfig)
        }

        override fun inject(subscriptionFragment: SubscriptionFragment) {
            SubscriptionFragment_MembersInjector.injectPresenter(subscriptionFragment, subscriptionAnalytics)
            SubscriptionFragment_MembersInjector.injectTracker(subscriptionFragment, flavorConfig)
        }

        // Two fields are set directly and the loader through the members injector;
        // PlayerProvider.provide is called on every injection.
        override fun inject(actualInstance: SubscriptionSuccessFragment) {
            actualInstance.flavorConfig = flavorConfig
            actualInstance.loginRepository = loginAccessor
            com.jaltevio.subscription.ui.SubscriptionSuccessFragment_MembersInjector.injectLoader(actualInstance, app.teaser.factory.PlayerProvider.provide())
        }

        override fun inject(fragment: PuzzleFragment) {
            PuzzleFragmentFieldInjector.setSettings(fragment, appConfig)
            PuzzleFragmentFieldInjector.setSubscriptions(fragment, deviceConfig)
            PuzzleFragmentFieldInjector.setAnalytics(fragment, flavorConfig)
        }

        override fun inject(fragment: PuzzleArticleFragment) {
            PuzzleArticleFieldInjector.setImageLoader(fragment, AnalyticsModule.provideFirebaseTracker(firebaseAnalyticsRepository, chartbeatManager))
            PuzzleArticleFieldInjector.setProgress(fragment, networkChecker)
        }

        // Eleven members, each from a shared lazy except TopicIdling, which is an object.
        override fun inject(actualInstance: HomeFeedFragment) {
            HomeFeedFragment_MembersInjector.injectNavigator(actualInstance, articleNotificationRepository)
            HomeFeedFragment_MembersInjector.injectRepository(actualInstance, appConfig)
            HomeFeedFragment_MembersInjector.injectTracker(actualInstance, flavorConfig)
            HomeFeedFragment_MembersInjector.injectConfig(actualInstance, cropCalculator)
            HomeFeedFragment_MembersInjector.injectStore(actualInstance, topicSettings)
            HomeFeedFragment_MembersInjector.injectService(actualInstance, linkNavigator)
            HomeFeedFragment_MembersInjector.injectLoader(actualInstance, loginAccessor)
            HomeFeedFragment_MembersInjector.injectCache(actualInstance, networkChecker)
            HomeFeedFragment_MembersInjector.injectFormatter(actualInstance, notificationsRepository)
            HomeFeedFragment_MembersInjector.injectMapper(actualInstance, dateFormatter)
            HomeFeedFragment_MembersInjector.injectBuilder(actualInstance, TopicIdling)
        }

        // Empty: nothing is injected into this fragment here.
        override fun injectArticlesReadHistoryFragment(fragment: ArticlesReadHistoryFragment) {
        }

        override fun inject(fragment: WelveRixFragment) {
            WelveRixFragmentInjector.injectNewsService(fragment, appConfig)
            WelveRixFragmentInjector.injectSettings(fragment, flavorConfig)
            WelveRixFragmentInjector.injectTracker(fragment, cropCalculator)
            WelveRixFragmentInjector.injectRepository(fragment, topicSettings)
            WelveRixFragmentInjector.injectConfig(fragment, notificationsRepository)
            WelveRixFragmentInjector.injectNavigator(fragment, dateFormatter)
        }

        override fun inject(actualInstance: SavedArticlesFragment) {
            actualInstance.flavorConfig = flavorConfig
            actualInstance.imageRatioResolver = cropCalculator
            actualInstance.timeFormatter = dateFormatter
            actualInstance.configRepository = appConfig
            actualInstance.inFeedPlacementRepository = topicSettings
            actualInstance.notificationsRepository = notificationsRepository
        }

        override fun inject(fragment: MyNewsFragment) {
        }

        override fun injectFragment(fragment: EditRootFragment) {
            // The edit root fragment receives the shared topicRepository.
            EditRootInjection.injectFragmentField(fragment, topicRepository)
        }

        override fun injectAddTopicsFragment(addTopicsFragment: AddTopicsFragment) {
        }

        override fun injectFragment(fragment: LanveBexFragment) {
        }

        // The root navigator comes from RootScreenProvider.getRootScreen, called on each
        // injection.
        override fun inject(arg: LatestNewsFragment) {
            LatestNewsMembersInjector.injectHeadlines(arg, appConfig)
            LatestNewsMembersInjector.injectArticleStore(arg, flavorConfig)
            LatestNewsMembersInjector.injectAdsService(arg, cropCalculator)
            LatestNewsMembersInjector.injectTracker(arg, topicSettings)
            LatestNewsMembersInjector.injectRootNavigator(arg, app.root.RootScreenProvider.getRootScreen())
            LatestNewsMembersInjector.injectSettings(arg, networkChecker)
            LatestNewsMembersInjector.injectPreferences(arg, notificationsRepository)
            LatestNewsMembersInjector.injectSubscriptions(arg, dateFormatter)
        }

        // Builds a new WelneLinManager per injection. The same prefs object feeds both the feature
        // registry and the manager, with a system clock.
        override fun inject(actualInstance: com.jaltevio.topic.ui.single.SingleTopicFragment) {
            actualInstance.topicRepository = topicRepository
            actualInstance.welneLinManager = app.welnelin.WelneLinPrefs(context).let { prefs ->
                app.welnelin.WelneLinManager(app.welnelin.WelneLinRegistry.createFeatures(prefs), prefs, cache.Clock.SystemClock2())
            }
            actualInstance.dispatcher = io()
        }

        // Eight members, with appConfig as the loader where the home feed fragment uses
        // loginAccessor.
        override fun inject(actualInstance: TopicFragment) {
            TopicFragment_MembersInjector.injectLoader(actualInstance, appConfig)
            TopicFragment_MembersInjector.injectTracker(actualInstance, flavorConfig)
            TopicFragment_MembersInjector.injectConfig(actualInstance, cropCalculator)
            TopicFragment_MembersInjector.injectStore(actualInstance, topicSettings)
            TopicFragment_MembersInjector.injectCache(actualInstance, networkChecker)
            TopicFragment_MembersInjector.injectFormatter(actualInstance, notificationsRepository)
            TopicFragment_MembersInjector.injectMapper(actualInstance, dateFormatter)
            TopicFragment_MembersInjector.injectBuilder(actualInstance, TopicIdling)
        }

        override fun inject(fragment: PodcastsFragment) {
        }

        override fun inject(authContainerFragment: com.jaltevio.auth.ui.base.AuthContainerFragment) {
            com.jaltevio.auth.ui.base.AuthContainerFragmentInjections.setViewModelFactory(authContainerFragment, flavorConfig)
        }

        override fun inject(authEntryFragment: com.jaltevio.auth.ui.base.AuthEntryFragment) {
            com.jaltevio.auth.ui.base.AuthEntryFragmentInjections.setAuthNavigator(authEntryFragment, appConfig)
            com.jaltevio.auth.ui.base.AuthEntryFragmentInjections.setViewModelFactory(authEntryFragment, flavorConfig)
            // fragment here is this component's own fragment, the one given to the builder, not
            // the authEntryFragment parameter; requireActivity needs it to be attached.
            com.jaltevio.auth.ui.base.AuthEntryFragmentInjections.setFormValidator(authEntryFragment, loginService(fragment))
        }

        override fun inject(fragment: com.jaltevio.auth.ui.loginemail.LoginEmailFragment) {
            // Here the parameter shadows the component's fragment field, so the login service is
            // built from the parameter.
            com.jaltevio.auth.ui.loginemail.LoginEmailFragmentFields.injectSessionHandler(fragment, loginService(fragment))
            com.jaltevio.auth.ui.loginemail.LoginEmailFragmentFields.injectEmailPresenter(fragment, flavorConfig)
        }

        override fun inject(fragment: com.jaltevio.auth.ui.registeremail.RegisterEmailFragment) {
        }

        override fun inject(forgotPasswordFragment: com.jaltevio.auth.ui.forgotpassword.ForgotPasswordFragment) {
            com.jaltevio.auth.ui.forgotpassword.ForgotPasswordFragmentInjections.setViewModelFactory(forgotPasswordFragment, flavorConfig)
        }

        override fun inject(forgotPasswordSuccessFragment: com.jaltevio.auth.ui.forgotpassword.ForgotPasswordSuccessFragment) {
            com.jaltevio.auth.ui.forgotpassword.ForgotPasswordSuccessFragmentInjections.setViewModelFactory(forgotPasswordSuccessFragment, flavorConfig)
        }

        override fun inject(forgotPasswordErrorFragment: com.jaltevio.auth.ui.forgotpassword.ForgotPasswordErrorFragment) {
            com.jaltevio.auth.ui.forgotpassword.ForgotPasswordErrorFragmentInjections.setViewModelFactory(forgotPasswordErrorFragment, flavorConfig)
        }

        override fun injectEmailVerificationFragment(fragment: com.jaltevio.auth.ui.accountverification.EmailVerificationFragment) {
            // A new confetti config provider on each injection.
            com.jaltevio.auth.ui.accountverification.EmailVerificationSetters.setSessionState(fragment, app.resources2.DefaultConfettiConfigProvider())
            com.jaltevio.auth.ui.accountverification.EmailVerificationSetters.setSessionHandler(fragment, flavorConfig)
        }

        override fun injectEmailVerificationInitialFragment(fragment: com.jaltevio.auth.ui.accountverification.EmailVerificationInitialFragment) = Unit

        override fun injectEmailVerificationAccountCreatedFragment(fragment: com.jaltevio.auth.ui.accountverification.EmailVerificationAccountCreatedFragment) {
            com.jaltevio.auth.ui.accountverification.EmailVerificationAccountCreatedSetters.setSessionState(fragment, appConfig)
            com.jaltevio.auth.ui.accountverification.EmailVerificationAccountCreatedSetters.setSessionHandler(fragment, flavorConfig)
        }

        override fun injectEmailVerificationErrorWithSingleButtonFragment(fragment: com.jaltevio.auth.ui.accountverification.EmailVerificationErrorWithSingleButtonFragment) = Unit

        override fun injectEmailVerificationErrorWithTwoButtonsFragment(fragment: com.jaltevio.auth.ui.accountverification.EmailVerificationErrorWithTwoButtonsFragment) = Unit

        override fun injectAccountCreatedFragment(fragment: com.jaltevio.auth.ui.accountcreated.AccountCreatedFragment) {
            com.jaltevio.auth.ui.accountcreated.AccountCreatedFieldSetters.setSessionState(fragment, flavorConfig)
        }

        override fun inject(fragment: com.jaltevio.auth.ui.registeremail.form.FormFragment) {
            com.jaltevio.auth.ui.registeremail.form.FormFragmentFields.injectFormPresenter(fragment, flavorConfig)
        }

        override fun inject(arg: MyAccountFragment) {
            MyAccountMembersInjector.injectAccountService(arg, accountSession)
            // The local store is built from the fragment's activity, so the fragment must be
            // attached when it is injected.
            MyAccountMembersInjector.injectLocalStore(arg, app.res.ServiceFactory.provideService(arg.requireActivity(), consentRepository))
        }

        override fun inject(deleteAccountDialogFragment: com.jaltevio.auth.ui.deleteaccount.DeleteAccountDialogFragment) {
        }

        override fun inject(fragment: com.jaltevio.auth.ui.updatepassword.UpdatePasswordFragment) {
            com.jaltevio.auth.ui.updatepassword.UpdatePasswordFragmentFields.injectPasswordPresenter(fragment, flavorConfig)
        }

        override fun inject(fragment: com.jaltevio.auth.ui.username.UsernameDialogFragment) {
        }

        override fun inject(arg: ProfileFragment) {
        }

        override fun inject(arg: WebContentFragment) {
            // The web content fragment gets networkChecker as its settings field.
            WebContentMembersInjector.injectSettings(arg, networkChecker)
        }

        override fun inject(arg: FeedbackFragment) {
        }

        override fun injectDeveloperOptionsFragment(fragment: DeveloperOptionsFragment) {
            // Developer options get the shared linkNavigator.
            DeveloperOptionsFragmentFields.injectFragmentHelper(fragment, linkNavigator)
        }

        override fun injectDbHealthFragment(fragment: DbHealthFragment) {
        }

        override fun injectRemoteConfigFragment(fragment: RemoteConfigFragment) {
            // A new RemoteConfigPrefsAccessor over the app context on each injection.
            RemoteConfigFragmentFields.injectFragmentHelper(fragment, RemoteConfigPrefsAccessor(context))
        }

        override fun injectUsPrivacyConsentDialog(dialog: UsPrivacyConsentDialog) {
        }

        override fun inject(initializationFragment: InitializationFragment) {
        }

        override fun inject(fragment: com.jaltevio.articlecomments.ui.TalreNoFragment) = Unit

        override fun injectHouseRulesFragment(fragment: com.jaltevio.articlecomments.ui.rules.ArticleCommentsHouseRulesFragment) = Unit

        override fun inject(fragment: com.jaltevio.articlecomments.ui.ArticleCommentsFragment) {
            // Each get on this Provider builds a new CommentsDataModel.
            com.jaltevio.articlecomments.ui.ArticleCommentsFieldInjector.setCommentsProvider(
                fragment, Provider { feedback.CommentsDataModel(context, appConfig) },
            )
        }

        override fun inject(onboardingFragment: OnboardingFragment) {
            // Onboarding gets appConfig as its view model factory field.
            OnboardingFragmentMembersInjector.setViewModelFactory(onboardingFragment, appConfig)
        }

        override fun injectSponsorshipFragment(sponsorshipFragment: SponsorshipFragment) {
        }

        // Delegates to the activity's factory, so fragment view models use the same keys and
        // builder. Each read calls ActivityC's getter again.
        override fun getHiltInternalFactoryFactory() = activityC.hiltInternalFactoryFactory

        // Ignores the view; ViewWithFragmentC has nothing to inject.
        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder = object : ViewWithFragmentComponentBuilder {
            override fun view(view: View) = this
            override fun build(): ViewWithFragmentComponent = ViewWithFragmentC()
        }
    }

    /**
     * One per view model, holding that view model's handle and lifecycle.
     */
    private inner class ViewModelC(private val handle: SavedStateHandle?, private val lifecycle: ViewModelLifecycle?) : ZoneSubscriberBase(), ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Builds the whole provider map on each call, but only as lambdas: a view model and its
         * dependencies are created when its Provider's get runs. Only
         * article.detail.ArticleDetailViewModel reads the lifecycle, and it throws if none was
         * set.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = viewModels(handle, lifecycle)
        /**
         * The assisted factories receive this handle; only the thread view model's factory
         * requires it to be non-null.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = assistedViewModels(handle)
    }

    /**
     * Inner, so the custom views get the shared domainChecker, networkChecker and link movement
     * method.
     */
    private inner class ViewC : app.di.ArticleFragmentBase() {
        override fun inject(view: com.jaltevio.article.fragment.MirrorWebView) {
            com.jaltevio.article.fragment.MirrorWebViewFieldInjector.setWebViewClientHandler(view, domainChecker)
            com.jaltevio.article.fragment.MirrorWebViewFieldInjector.setWebChromeClientHandler(view, networkChecker)
        }

        override fun inject(view: com.jaltevio.article.fragment.leadmedia.ContentLeadMediaView) {
            com.jaltevio.article.fragment.leadmedia.LeadMediaPlayerViewFieldInjector.setLinkMovementMethodCompat(view, articleLinkMovementMethod)
        }

        override fun inject(view: com.jaltevio.article.fragment.leadmedia.OpinionLeadMediaView) {
            com.jaltevio.article.fragment.leadmedia.LeadMediaViewFieldInjector.setLinkMovementMethodCompat(view, articleLinkMovementMethod)
        }

        override fun inject(view: com.jaltevio.article.fragment.ArticleContentView) {
            com.jaltevio.article.fragment.MirrorFrameLayoutFieldInjector.setWebViewClientHandler(view, domainChecker)
            // A new content cache over domainChecker for each injected view, unlike the shared
            // articleLinkMovementMethod.
            com.jaltevio.article.fragment.MirrorFrameLayoutFieldInjector.setArticleLinkHandler(
                view, app.di3.ContentCacheModule.provideContentCache(domainChecker),
            )
            com.jaltevio.article.fragment.MirrorFrameLayoutFieldInjector.setWebChromeClientHandler(view, networkChecker)
        }
    }

    /**
     * Not inner and injects nothing, so it holds no reference to this component.
     */
    private class ViewWithFragmentC : SubscriberBase(), ViewWithFragmentComponent, GeneratedComponent

    /**
     * Injects the playback service; being inner, it reads appScope and context.
     */
    private inner class ServiceC : AnalyticsSubscriberBase(), ServiceComponent, GeneratedComponent, MediaPlaybackServiceInjector {
        override fun injectMediaPlaybackService(mediaPlaybackService: MediaPlaybackService) {
            // The service launches into appScope, which nothing here cancels, so its work is not
            // tied to the service's own lifetime.
            mediaPlaybackService.serviceScope = appScope
            // Each dagger.Lazy here is a lambda, so every get builds a new deep link or provider
            // instead of returning a cached one.
            mediaPlaybackService.podcastDeepLinkBuilder = dagger.Lazy { DeepLinkModule.createPodcastDeepLink(context) }
            mediaPlaybackService.articleDeepLinkBuilder = dagger.Lazy { DeepLinkModule.createSingleArticleDeepLink(context) }
            mediaPlaybackService.notificationProvider = dagger.Lazy { SkipNotificationProvider(context) }
        }
    }

    /**
     * Collects the context module; the internal constructor keeps creation to builder() within
     * this Kotlin module.
     */
    class Builder internal constructor() {
        private var applicationContextModule: ApplicationContextModule? = null

        fun applicationContext(applicationContextModule: ApplicationContextModule) =
            apply { this.applicationContextModule = applicationContextModule }

        /**
         * applicationContext must be called first; otherwise the !! throws NullPointerException.
         */
        fun build() = DaggerAppComponent(applicationContextModule!!)
    }

    companion object {
        /**
         * Entry point: builder().applicationContext(module).build() creates the component.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
