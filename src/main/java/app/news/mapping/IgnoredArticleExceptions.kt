package app.news.mapping

/** An article without id or type, logged and left out of the database. */
class InvalidArticleException(
    val publicationId: String,
    val publicationName: String,
    val articleId: Long,
    val articleType: String,
    val includedCount: Int,
) : IllegalArgumentException("Invalid article $articleId of type '$articleType' ($includedCount included) in $publicationName $publicationId")

/** An article of a type that the app doesn't show. */
class UnsupportedArticleTypeException(
    val publicationId: String,
    val publicationName: String,
    val articleId: Long,
    val articleType: String,
) : IllegalArgumentException("Unsupported type '$articleType' of article $articleId in $publicationName $publicationId")

/** An article that misses one of its dates. */
class MissingArticleDateException(
    val publicationId: String,
    val publicationName: String,
    val articleId: Long,
    val requestType: String,
) : IllegalArgumentException("Article $articleId misses a date ('$requestType') in $publicationName $publicationId")
