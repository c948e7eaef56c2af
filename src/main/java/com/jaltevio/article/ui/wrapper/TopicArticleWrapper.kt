/*
 * Implements ArticleWrapper by publishing side effects: a no-network error when the availability
 * check fails, and a scrim flag for each displayed article.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.article.ui.wrapper.WrapperSideEffect.EnableScrim
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.ShowError
import com.jaltevio.domain.model.ArticleUi
import config.FlavorConfig
import errors.ErrorType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.domain.Availability
import app.repository.TopicRepository

class TopicArticleWrapper(
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    private val networkChecker: Availability,
    private val topicRepository: TopicRepository,
    private val flavorConfig: FlavorConfig
) : ArticleWrapper {

    /**
     * True for every article in dark theme; in light theme, true only for non-opinion articles, so
     * an opinion article in light theme gives false.
     */
    private fun shouldShowArticle(articleUi: ArticleUi, isDarkTheme: Boolean) =
        isDarkTheme || !articleUi.isOpinion

    override fun handleNoNetwork(
        publish: (WrapperSideEffect) -> Unit
    ) {
        // Publishes nothing while the network is available, so the callback runs only on failure.
        if (!networkChecker.isAvailable()) {
            publish(ShowError(ErrorType.Wrapper.NoNetWorkButton))
        }
    }

    override fun onArticleDisplayed(
        publish: (WrapperSideEffect) -> Unit,
        articleUi: ArticleUi,
        isDarkTheme: Boolean,
        scope: CoroutineScope
    ) {
        // Publishes exactly one EnableScrim per call, carrying the shouldShowArticle result.
        publish(EnableScrim(shouldShowArticle(articleUi, isDarkTheme)))
    }
}
