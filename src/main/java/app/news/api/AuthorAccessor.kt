/*
 * Answers the AuthorFilter blocked check by asking the author repository whether the numeric
 * author id is selected; the other injected sources are held but not read here.
 */
package app.news.api

import app.config2.AppConfigSource
import app.config2.TopicConfigStore
import app.repository.AuthorFilter
import app.tags.TagStore
import author2.AuthorRepository
import com.jaltevio.data.news.remote.NewsApi

internal class AuthorAccessor(
    private val authorDao: AuthorRepository,
    private val appConfigDataSource: AppConfigSource,
    private val topicConfigDataSource: TopicConfigStore,
    private val tagDataSource: TagStore,
    private val newsApi: NewsApi,
) : AuthorFilter {
    override fun isAuthorBlocked(authorId: String): Boolean {
        // toLong throws NumberFormatException if the author id is not a decimal number.
        return authorDao.isAuthorSelected(authorId.toLong())
    }
}
