/*
 * Parameters of a recommendations request: the source article's id, the count and an instance id.
 */
package recommendations

data class RecommendedArticlesRequest(
    val articleId: String,
    val count: Int,
    val instanceId: String,
)
