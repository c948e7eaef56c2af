/*
 * Converts a remote article response into a Realm ArticleDbo, or into null when the response fails
 * the ingestion checks. articleMapper captures the publication name and two feature flags and
 * returns a function that calls mapArticle. mapArticle first runs isArticleIngestable, which logs
 * each rejection through Timber and stops at the first failing check, and only then builds the
 * record. Authors, tags, commercial data and the primary tag go through the private mappers in
 * this file, while lead media and included content go through contentMapper.
 */
package app.news.mapping

import app.database.fromEpochMillis
import cache.DateParser
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.remote.model.ArticleMetadataDto
import com.jaltevio.data.news.remote.model.ArticleResponseDto
import com.jaltevio.data.news.remote.model.content.ContentIgnoredDto
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import timber.log.Timber

/**
 * Returns a closure so one configuration can map many responses; the closure yields null for every
 * article that isIngestable rejects.
 */
fun articleMapper(
    publicationName: String,
    isPodcastEnabled: Boolean,
    areImageAlternatesEnabled: Boolean
): (ArticleResponseDto) -> ArticleDbo? {
    return { articleDto ->
        mapArticle(isPodcastEnabled, publicationName, areImageAlternatesEnabled, articleDto)
    }
}

private fun mapArticle(
    isPodcastEnabled: Boolean,
    publicationName: String,
    areImageAlternatesEnabled: Boolean,
    articleDto: ArticleResponseDto
): ArticleDbo? {
    val articleDataDto = articleDto.data
    val attributesDto = articleDataDto.attributes
    val linksDto = articleDataDto.links
    val dateParser = DateParser()
    // No field beyond data, attributes and links is read until the checks pass, so a rejected
    // article produces null rather than a partly filled record.
    return when (isArticleIngestable(articleDto, isPodcastEnabled)) {
        true ->
            ArticleDbo().apply {
                this.articleType = articleDataDto.type
                this.articleId = articleDataDto.id.toString()
                this.articleStyle = attributesDto.articleStyle
                this.lastModifiedDate = attributesDto.lastModifiedDate
                    ?.let { dateParser.parse(it) }
                    ?.let(RealmInstant::fromEpochMillis)
                    ?: RealmInstant.from(System.currentTimeMillis(), 0)
                // No null check is needed here because isArticleIngestable has already rejected
                // any article whose published date is null or empty.
                this.publishedDate = dateParser.parse(attributesDto.publishedDate)
                    .let(RealmInstant::fromEpochMillis)
                // Missing lead media becomes an empty ContentDbo rather than null.
                this.leadMedia = attributesDto.leadMedia
                    ?.let(contentMapper(areImageAlternatesEnabled))
                    ?: ContentDbo()
                this.subType = attributesDto.subtype
                this.state = attributesDto.state
                this.leadText = attributesDto.leadText
                this.socialHeadline = attributesDto.socialHeadline
                this.title = attributesDto.title
                this.checksum = attributesDto.checksum
                // Nullable flags from the response default to false here and for the registration
                // and subscription flags below.
                this.isCommentingEnabled = attributesDto.comments ?: false
                this.megaphone = attributesDto.megaphone
                this.highlight = attributesDto.highlight
                this.heading = attributesDto.heading.orEmpty()
                this.emoji = attributesDto.emoji
                this.volume = attributesDto.volume
                this.channel = attributesDto.channel
                this.teaserStyle = attributesDto.teaserStyle
                this.registrationWall = attributesDto.registrationWall ?: false
                this.subscriptionRequired = attributesDto.subscriptionRequired ?: false
                this.primaryTag = buildPrimaryTag(attributesDto, publicationName)
                this.url = linksDto?.url.orEmpty()
                this.ownerUrl = linksDto?.ownerUrl
                this.offlineUrl = linksDto?.offlineUrl.orEmpty()
                // Null tag or author lists become empty Realm lists, so the relations are never
                // null.
                this.tags = ((attributesDto.searchTags ?: emptyList())
                    .map(tagMapper)
                    .toRealmList())
                this.authors = ((attributesDto.authors ?: emptyList())
                    .map(authorMapper)
                    .toRealmList())
                // Included items are dropped if they are ContentIgnoredDto or fail isValid()
                // before mapping, because mapContent throws IllegalArgumentException for any class
                // it has no branch for, and that exception would leave mapArticle.
                this.content = (articleDto.included
                    ?.filterNot { it is ContentIgnoredDto }
                    ?.filter { it.isValid() }
                    ?.map(contentMapper(areImageAlternatesEnabled))
                    ?: emptyList())
                    .toRealmList()
                // commercialMapper accepts a null value, so an article without commercial data
                // still gets a CommercialDbo.
                this.commercial = attributesDto.commercial
                    .let(commercialMapper)
            }
        false -> null
    }
}

/**
 * Uses the server id when present, otherwise a non-positive id computed from the name, so the same
 * name always maps to the same id.
 */
private val authorMapper: AuthorMapping = { authorDto ->
    AuthorDbo().apply {
        this.authorId = authorDto.id ?: hashAuthorName(authorDto.name)
        this.name = authorDto.name.orEmpty()
        this.biography = authorDto.description
        this.jobTitle = authorDto.jobTitle
        this.imageUrl = authorDto.imageUrl
        this.url = authorDto.url
    }
}

/**
 * Always builds a CommercialDbo; a null input or a missing advertising feature leaves the company
 * name and image URL as empty strings.
 */
private val commercialMapper: CommercialMapping = { commercialDto ->
    val companyName = commercialDto?.advertisingFeature?.companyName.orEmpty()
    val companyImageUrl = commercialDto?.advertisingFeature?.companyImageUrl.orEmpty()
    com.jaltevio.data.news.db.config.CommercialDbo().apply {
        this.advertisingFeature =
            com.jaltevio.data.news.db.config.CommercialDbo.AdvertisingFeatureDbo(
                companyName = companyName,
                companyImageUrl = companyImageUrl
            )
    }
}

/**
 * tag_id is stored as its string form, and a null id or name becomes an empty string.
 */
private val tagMapper: TagMapping = { tagDto ->
    TagDbo().apply {
        this.id = tagDto.id.orEmpty()
        this.tagId = tagDto.tag_id.toString()
        this.name = tagDto.name.orEmpty()
    }
}

// Authors without an id get a non-positive id derived from their name
private fun hashAuthorName(authorName: String?): Long {
    // The hash is widened to Long before it is negated, so no value overflows. For example, a hash
    // of 5 becomes -5, -7 stays -7, and 2147483647 becomes -2147483647. A null name is hashed as
    // an empty string.
    return authorName.orEmpty()
        .hashCode().toLong().let { hash ->
            when {
                hash >= 0 -> hash * -1L
                else -> hash
            }
        }
}

/**
 * This is a case-insensitive allow-list of six types. For example, "NEWS" and "Live-Event" pass,
 * while "video" fails and is rejected with UnsupportedArticleTypeException.
 */
private fun isSupportedContentType(contentType: String): Boolean {
    return when {
        contentType.equals("news", ignoreCase = true) -> true
        contentType.equals("opinion", ignoreCase = true) -> true
        contentType.equals("live-event", ignoreCase = true) -> true
        contentType.equals("live-event-clone", ignoreCase = true) -> true
        contentType.equals("podcast", ignoreCase = true) -> true
        contentType.equals("puzzle", ignoreCase = true) -> true
        else -> false
    }
}

/**
 * Takes the first search tag whose name equals the primaryTag attribute. If there are no search
 * tags or none matches, it falls back to a synthetic tag with id and tagId "-1" that carries the
 * publication name.
 */
private fun buildPrimaryTag(
    attributes: ArticleMetadataDto.Attributes,
    publicationName: String
): TagDbo {
    return attributes.searchTags
        ?.firstOrNull { it.name == attributes.primaryTag }
        ?.let(tagMapper)
        ?: TagDbo().apply {
            this.id = "-1"
            this.tagId = "-1"
            this.name = publicationName
        }
}

/**
 * The checks run in a fixed order: id and type, supported type, the podcast flag, then the three
 * dates. The first failure logs and returns false. The exceptions receive empty strings for the
 * publication id and name.
 */
private fun isArticleIngestable(articleDto: ArticleResponseDto, isPodcastEnabled: Boolean): Boolean {
    val articleDataDto = articleDto.data
    val included = articleDto.included
    when {
        // An id of zero or below, or an empty type, makes the article invalid. The size of the
        // included list is logged for context, with null counted as 0.
        when (articleDataDto.id <= 0) {
            true -> true
            false -> articleDataDto.type.isEmpty()
        } -> {
            val includedCount = when (included) {
                null -> 0
                else -> included.size
            }
            Timber.e(
                InvalidArticleException(
                    publicationId = "",
                    publicationName = "",
                    articleId = articleDataDto.id,
                    articleType = articleDataDto.type,
                    includedCount = includedCount
                )
            )
            return false
        }
    }
    if (when (isSupportedContentType(articleDataDto.type)) {
            true -> false
            false -> true
        }) {
        Timber.e(
            UnsupportedArticleTypeException(
                publicationId = "",
                publicationName = "",
                articleId = articleDataDto.id,
                articleType = articleDataDto.type
            )
        )
        return false
    }
    when {
        // Only applies when podcasts are disabled. An article whose type equals "podcast" exactly
        // is dropped with a warning instead of an error.
        when (isPodcastEnabled) {
            true -> false
            false -> true
        } -> {
            when (articleDataDto.type != "podcast") {
                true -> Unit
                false -> {
                    Timber.w("Podcasts disabled, ignoring article: %s", articleDataDto.id)
                    return false
                }
            }
        }
    }
    // All three dates must be non-null and non-empty. createdDate is required here even though
    // mapArticle never stores it.
    listOf(
        articleDataDto.attributes.lastModifiedDate,
        articleDataDto.attributes.publishedDate,
        articleDataDto.attributes.createdDate
    ).forEach { attributeInteger ->
        when (attributeInteger.isNullOrEmpty()) {
            true -> {
                Timber.e(
                    MissingArticleDateException(
                        publicationId = "",
                        publicationName = "",
                        articleId = articleDataDto.id,
                        requestType = attributeInteger.orEmpty()
                    )
                )
                return false
            }
            false -> Unit
        }
    }

    return true
}
