/*
 * Holds an article summary fixed at construction; only the publish time, headline, modification
 * time and URL are readable from outside.
 */
package feliz.model

import java.time.LocalDateTime

class ArticleSummary(
    private val source: String,
    private val enabled: Boolean,
    private val image: Image,
    private val leadtext: String,
    val publishedMillis: Long,
    val socialHeadline: String,
    val lastModified: LocalDateTime,
    private val title: String,
    private val type: String,
    val url: String,
    private val tags: List<String>
) {
    /**
     * As a data class, two images with equal fields compare equal; href is the only non-null
     * field.
     */
    data class Image(
        val altText: String?,
        val caption: String?,
        val href: String
    )
}
