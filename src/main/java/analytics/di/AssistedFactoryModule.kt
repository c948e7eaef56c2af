/*
 * Adapts injected factory objects to the functional factory interfaces declared on
 * ArticleAnalytics, TrackerProvider, PageAnalytics and VideoAnalytics, and installs them in the
 * singleton component. Each provider returns a lambda that forwards its arguments unchanged to the
 * matching factory method. Consumers therefore depend only on the interface.
 */
package analytics.di

import app.analytics.AnalyticsMapper
import app.analytics.VideoAnalyticsFactory
import app.analytics2.AnalyticsEventFactory
import app.analytics2.TrackerFactory
import app.analytics2.TrackerProvider
import app.analytics3.ArticleAnalytics
import app.analytics3.PageAnalytics
import app.analytics3.VideoAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object AssistedFactoryModule {

    /**
     * Both data and pageScreenType pass straight through to createEvent; the lambda adds no
     * checks, defaults or caching.
     */
    @Provides
    fun provideArticleAnalyticsFactory(assistedFactory: AnalyticsEventFactory): ArticleAnalytics.ArticleAnalyticsFactory =
        ArticleAnalytics.ArticleAnalyticsFactory { data, pageScreenType ->
            assistedFactory.createEvent(data, pageScreenType)
        }

    @Provides
    fun provideTrackerProviderFactory(assistedFactory: TrackerFactory): TrackerProvider.TrackerProviderFactory =
        TrackerProvider.TrackerProviderFactory { data, pageScreenType ->
            assistedFactory.create(data, pageScreenType)
        }

    /**
     * The single data argument is handed to map, and its result is returned as the topic
     * analytics.
     */
    @Provides
    fun provideTopicAnalyticsFactory(assistedFactory: AnalyticsMapper): PageAnalytics.TopicAnalyticsFactory =
        PageAnalytics.TopicAnalyticsFactory { data ->
            assistedFactory.map(data)
        }

    @Provides
    fun provideVideoAnalyticsFactory(assistedFactory: VideoAnalyticsFactory): VideoAnalytics.VideoAnalyticsFactory =
        VideoAnalytics.VideoAnalyticsFactory { data ->
            assistedFactory.createVideoAnalytics(data)
        }
}
