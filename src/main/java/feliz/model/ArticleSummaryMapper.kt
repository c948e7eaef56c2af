package feliz.model

import com.jaltevio.domain.model.feliz.UiRecommendedArticle

fun ArticleSummary.toRecommendedArticle(): UiRecommendedArticle = UiRecommendedArticle(
    timestampMillis = publishedMillis,
    articleUrl = url,
    title = socialHeadline
)
