/*
 * Declares article display and network handling that returns nothing and hands its results to a
 * publish callback as WrapperSideEffect values.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope

interface ArticleWrapper {
    fun handleNoNetwork(
        publish: (WrapperSideEffect) -> Unit
    )

    fun onArticleDisplayed(
        publish: (WrapperSideEffect) -> Unit,
        articleUi: ArticleUi,
        isDarkTheme: Boolean,
        scope: CoroutineScope)
}
