package app.news.api

import com.github.michaelbull.result.coroutines.binding.SuspendableResultBindingImpl
import result.Success as Ok
import result.onFailure
import result.onSuccess
import com.jaltevio.domain.model.ArticleUi
import io.toArticleUi
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * Body of the result binding used by [SavedArticlesAccessor] to look for saved articles that are no longer
 * available: each key is requested again and failures are handed back to the accessor, then the stored
 * articles are mapped to UI models.
 */
class SavedArticlesContinuation(
    private val receiver: AtomicReference<SuspendableResultBindingImpl<Throwable>?>,
    private val keys: List<String>,
    private val accessor: SavedArticlesAccessor,
    private val articleIds: List<String>
) : suspend (CoroutineScope) -> Ok<List<ArticleUi>> {

    override suspend fun invoke(scope: CoroutineScope): Ok<List<ArticleUi>> {
        receiver.set(SuspendableResultBindingImpl(scope.coroutineContext))
        return with(receiver.get()!!) {
            keys.forEach { key ->
                // Each request is wrapped on its own, so one failing key does not stop the others.
                runCatching {
                    accessor.articleApi.getArticle(key)
                        .onSuccess { it.articleUi }
                        .onFailure { accessor.removeSavedArticleIfNotAvailable(it, key) }
                        .bind()
                }
            }
            Ok(accessor.articleDao.findArticlesByIds(articleIds).map { it.toArticleUi("", with(accessor) { it.isArticleSaveable() }) })
        }
    }
}
