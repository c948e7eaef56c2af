/*
 * Fetches recommended articles for an article URL from the remote API, tags the request with this
 * install's instance id from prefs, and maps each result to an ArticleSummary. Any exception from
 * the prefs read, the call or the mapping is returned as a Failure rather than thrown.
 */
package app.recommended

import com.evlarex.feliz.datasource.remote.FelizApi
import feliz.model.ArticleSummary
import feliz.prefs.FelizPrefsDataSource
import kotlinx.coroutines.flow.first
import recommendations.RecommendedArticlesRequest
import recommendations.RecommendedArticlesResponse
import result.Failure
import result.Result
import result.Success
import java.time.LocalDateTime

class FelizArticleRecommenderRepository(
    private val api: FelizApi,
    private val prefs: FelizPrefsDataSource,
) : RecommendedArticlesSource {

    override suspend fun fetchRecommendedArticles(
        articleUrl: String,
        recommendedArticlesCount: Int
    ): Result<List<ArticleSummary>, Throwable> = try {
        // first() suspends until the instance-id flow emits, then takes that one value and stops
        // collecting.
        val request = RecommendedArticlesRequest(articleUrl, recommendedArticlesCount, prefs.instanceId.first().id)
        val articles = api.getRecommendedArticles(request)?.articles.orEmpty()
        // A null response gives an empty list. Only articles with enabled == false are dropped,
        // and null counts as enabled; with count 3 and five items where the second is disabled,
        // items 1, 3 and 4 are kept. A negative count makes take throw, which comes back as a
        // Failure.
        Success(articles.filter { it.enabled != false }.take(recommendedArticlesCount).map { it.toSummary() })
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Fills gaps with defaults: empty strings, enabled true, time 0, and a social headline that
     * falls back to the title. lastModified loses one trailing Z and is parsed as a local time
     * with no zone shift; if absent it becomes LocalDateTime.MIN, and unparsable text throws.
     */
    private fun RecommendedArticlesResponse.Article.toSummary() = ArticleSummary(
        source = source.orEmpty(),
        enabled = enabled ?: true,
        image = ArticleSummary.Image(image?.altText, image?.caption, image?.href.orEmpty()),
        leadtext = leadtext.orEmpty(),
        publishedMillis = publishedMillis ?: 0L,
        socialHeadline = socialHeadline ?: title.orEmpty(),
        lastModified = lastModified?.let { LocalDateTime.parse(it.removeSuffix("Z")) } ?: LocalDateTime.MIN,
        title = title.orEmpty(),
        type = type.orEmpty(),
        url = url,
        tags = tags.orEmpty(),
    )
}
