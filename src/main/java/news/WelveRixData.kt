package news

import com.jaltevio.domain.model.ArticleUi

/** News digest content: a summary and its articles. */
data class WelveRixData(
    val summary: Summary,
    val articles: List<ArticleUi>
) {
    data class Summary(
        val text: String?
    )
}
