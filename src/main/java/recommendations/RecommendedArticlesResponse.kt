/*
 * Recommended articles as received. The list and every article field except url may be null, as
 * may each image field, so readers must check each value before using it.
 */
package recommendations

data class RecommendedArticlesResponse(val articles: List<Article>?) {
    data class Article(
        val source: String?,
        val enabled: Boolean?,
        val image: Image?,
        val leadtext: String?,
        val publishedMillis: Long?,
        val socialHeadline: String?,
        val lastModified: String?,
        val title: String?,
        val type: String?,
        val url: String,
        val tags: List<String>?,
    )

    data class Image(val altText: String?, val caption: String?, val href: String?)
}
