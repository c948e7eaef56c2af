/*
 * Decides how to open an article's lead media when it is clicked. Without preloaded content, it
 * fetches the content by article id and hands it to the executor's generic lead-media opener. With
 * content, video is routed by its subtype, and image or gallery content goes to the matching
 * executor call.
 */
package article.detail

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.VideoContent
import timber.log.Timber
import app.feed.ArticleElementType
import kotlinx.coroutines.CoroutineScope

internal class OnLeadMediaClickedContinuation(
    private val content: Content?,
    private val executor: ArticleDetailExecutor,
    private val articleUi: ArticleUi
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (content == null) {
            // A null fetch result ends the click silently, with no fallback and no log.
            val mediaContent = executor.articleRepository.fetchArticleContent(articleUi.articleId)
                ?: return
            executor.openLeadMedia(mediaContent, articleUi)
            return
        }

        if (ArticleElementType.VIDEO.matchesType(articleUi.leadMediaType)) {
            // Content that is not a VideoContent yields a null subtype here.
            val subType = (content as? VideoContent)?.getSubType()

            when {
                ArticleElementType.YOUTUBE_VIDEO.matchesType(subType) -> {
                    executor.openContent(articleUi, ArticleElementType.YOUTUBE_VIDEO, content)
                }

                ArticleElementType.JW_VIDEO.matchesType(subType) -> {
                    executor.openContent(articleUi, ArticleElementType.JW_VIDEO, content)
                }

                // Unsupported video subtype is only logged
                else -> Timber.e(
                    ContentLoadException(
                        articleUi.topicKey,
                        articleUi.articleId,
                        content
                    )
                )
            }
        } else {
            // Other content types fall through this when without any action or logging.
            when (content) {
                is ImageContent -> executor.openImage(content)
                is GalleryContent -> executor.openGallery(content)
            }
        }
    }
}
