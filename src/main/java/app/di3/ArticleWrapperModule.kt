/*
 * Builds the two article wrapper variants from shared dependencies. provideArticleWrapper returns
 * an ArticleWrapperDeepLinkDelegate over the article repository and analytics, and
 * provideTopicWrapper returns a TopicArticleWrapper over the topic repository and flavor config.
 * Both receive the main and io dispatchers and the Availability checker first, in that order, and
 * each call builds a new instance.
 */
package app.di3

import app.analytics3.ArticleAnalyticsRepository
import com.jaltevio.article.ui.wrapper.ArticleWrapper
import com.jaltevio.article.ui.wrapper.ArticleWrapperDeepLinkDelegate
import com.jaltevio.article.ui.wrapper.ArticleWrapperEvents
import com.jaltevio.article.ui.wrapper.TopicArticleWrapper
import config.FlavorConfig
import app.domain.Availability
import kotlinx.coroutines.CoroutineDispatcher
import app.repository.ArticleProvider
import app.repository.TopicRepository

object ArticleWrapperModule {

    fun provideArticleWrapper(
        mainContext: CoroutineDispatcher,
        ioContext: CoroutineDispatcher,
        networkChecker: Availability,
        articleRepository: ArticleProvider,
        articleAnalyticsRepository: ArticleAnalyticsRepository
    ): ArticleWrapperEvents {
        // Arguments are positional, so the main and io dispatchers must not be swapped.
        return ArticleWrapperDeepLinkDelegate(
            mainContext,
            ioContext,
            networkChecker,
            articleRepository,
            articleAnalyticsRepository
        )
    }

    fun provideTopicWrapper(
        mainContext: CoroutineDispatcher,
        ioContext: CoroutineDispatcher,
        networkChecker: Availability,
        topicRepository: TopicRepository,
        flavorConfig: FlavorConfig
    ): ArticleWrapper {
        return TopicArticleWrapper(
            mainContext,
            ioContext,
            networkChecker,
            topicRepository,
            flavorConfig
        )
    }
}
