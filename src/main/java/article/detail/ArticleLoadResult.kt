/*
 * Outcomes of loading an article: failure, loaded contents with placement data, or a bootstrap
 * message.
 */
package article.detail

import app.feed.ShareTarget
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

sealed class ArticleLoadResult {

    data object NoResultAfterRetryOrProcessingError : ArticleLoadResult()

    data class ContentsResult(
        val contents: List<Content>,
        val displayPrimaryTagPlacement: Boolean,
        val firstPlacement: ShareTarget
    ) : ArticleLoadResult()

    /**
     * Unlike the action's topic key, this one cannot be null.
     */
    data class BootstrapMessage(
        val articleUi: ArticleUi,
        val topicKey: String
    ) : ArticleLoadResult()
}
