/*
 * Resolves a clicked author into a topic string through the executor's topic repository. It then
 * runs an author click effect with that topic and the author's name on the executor's main
 * context.
 */
package article.detail

import com.jaltevio.domain.model.Author
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class OnAuthorClickedContinuation(
    private val author: Author,
    private val executor: ArticleDetailExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val authorName = author.authorName

        val authorTopic = executor.topicRepository.authorToString(author)

        // Publishes the author click effect on the executor's main context
        withContext(executor.mainContext, AuthorClickEffect(executor, authorTopic, authorName))
    }
}
