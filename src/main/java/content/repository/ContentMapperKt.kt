/*
 * Maps stored content records to domain content models and picks image URLs from them. A
 * ContentDbo carries several optional kind-specific sub-records. Each function tests them in a
 * fixed order and uses the first non-null one, so the order of the when branches decides the
 * result when more than one is set. Image sub-records go through one private converter, and
 * toContent reuses toGalleryContent. Missing text fields become empty strings, while required
 * parts are force-unwrapped and throw when absent.
 */
package content.repository

import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.EmbeddedContent
import com.jaltevio.domain.model.content.FactboxContent
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.InstagramContent
import com.jaltevio.domain.model.content.LiveEventContent
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.domain.model.content.PodcastContent
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.domain.model.content.tweet.HashtagEntity
import com.jaltevio.domain.model.content.tweet.Tweet
import com.jaltevio.domain.model.content.tweet.TweetEntities
import com.jaltevio.domain.model.content.tweet.User
import org.mongodb.kbson.BsonObjectId

/**
 * Image URL lookups: the first present content kind (image, video, gallery, podcast)
 * decides which image is used.
 */

fun ContentDbo.imageTemplateUrl(): String? = when {
    imageContentDbo != null -> imageContentDbo?.templateUrl
    // A branch is chosen by presence alone, so a video without lead media yields null here even if
    // a podcast sub-record is also set; later branches are not tried.
    videoContentDbo != null -> videoContentDbo?.leadMedia?.imageContentDbo?.templateUrl
    galleryContentDbo != null -> galleryContentDbo?.leadMedia?.imageContentDbo?.templateUrl
    // Podcasts have no template URL, so the episode image from largeImageUrl stands in.
    podcastContentDbo != null -> largeImageUrl()
    else -> null
}

fun ContentDbo.largeImageUrl(): String? = when {
    imageContentDbo != null -> imageContentDbo?.url
    videoContentDbo != null -> videoContentDbo?.leadMedia?.imageContentDbo?.url
    galleryContentDbo != null -> galleryContentDbo?.leadMedia?.imageContentDbo?.url
    podcastContentDbo != null -> podcastContentDbo?.episodeImage
    else -> null
}

fun ContentDbo.smallImageUrl(): String? = when {
    imageContentDbo != null -> imageContentDbo?.thumbnailUrl
    videoContentDbo != null -> videoContentDbo?.leadMedia?.imageContentDbo?.thumbnailUrl
    galleryContentDbo != null -> galleryContentDbo?.leadMedia?.imageContentDbo?.thumbnailUrl
    // Podcasts keep a single episode image, so the small URL is the same as the large one.
    podcastContentDbo != null -> largeImageUrl()
    else -> null
}

/**
 * Converts a gallery [ContentDbo] to a [GalleryContent] domain object.
 * Requires [ContentDbo.galleryContentDbo] and its lead image to be non-null.
 */
fun ContentDbo.toGalleryContent(): GalleryContent {
    // This throws NullPointerException when no gallery sub-record exists. toContent calls it only
    // after checking this, but the lead-media check below still applies there.
    val dbo = galleryContentDbo!!
    // Unlike the factbox branch in toContent, a gallery must have a lead image, and this chain
    // throws if leadMedia or its image is null.
    val leadImage = dbo.leadMedia!!.imageContentDbo!!.toImageContent()
    // The id comes from the outer content record, not from the gallery sub-record.
    return GalleryContent(
        id = id.toHexString(),
        title = dbo.title ?: "",
        leadMedia = leadImage,
        images = dbo.images.map { it.toImageContent() },
    )
}

/**
 * The first non-null sub-record in branch order picks the result type. For example, a record with
 * both paragraph and image sub-records becomes a ParagraphContent.
 */
fun ContentDbo.toContent(): Content {
    return when {
        paragraphContentDbo != null -> ParagraphContent(
            id = paragraphContentDbo!!.id.toHexString(),
            body = paragraphContentDbo!!.body
        )

        instagramContentDbo != null -> InstagramContent(
            id = instagramContentDbo!!.id,
            instagramHtml = instagramContentDbo!!.html
        )

        // Builds the same fields as toImageContent, with null caption, credit and template URL
        // turned into empty strings.
        imageContentDbo != null -> ImageContent(
            id = imageContentDbo!!.id.toHexString(),
            caption = imageContentDbo!!.caption ?: "",
            imageCredit = imageContentDbo!!.imageCredit ?: "",
            height = imageContentDbo!!.height,
            url = imageContentDbo!!.url,
            width = imageContentDbo!!.width,
            templateUrl = imageContentDbo!!.templateUrl ?: "",
        )

        // The lead image is optional here, so a missing one stays null.
        factboxContentDbo != null -> FactboxContent(
            id = factboxContentDbo!!.id.toHexString(),
            title = factboxContentDbo!!.title ?: "",
            body = factboxContentDbo!!.body ?: "",
            isCommercial = factboxContentDbo!!.isCommercial,
            sponsorshipName = factboxContentDbo!!.sponsorshipName ?: "",
            sponsorshipType = factboxContentDbo!!.sponsorshipType ?: "",
            sponsorshipUrl = factboxContentDbo!!.sponsorshipUrl ?: "",
            leadMedia = factboxContentDbo!!.leadMedia?.toImageContent()
        )

        embeddedContentDbo != null -> EmbeddedContent(
            id = embeddedContentDbo!!.id.toHexString(),
            label = embeddedContentDbo!!.label ?: "",
            title = embeddedContentDbo!!.title ?: "",
            url = embeddedContentDbo!!.url
        )
        galleryContentDbo != null -> toGalleryContent()
        // The publish time is sent as epoch seconds in a string. For example, 1700000000 seconds
        // becomes "1700000000".
        podcastContentDbo != null -> PodcastContent(
            id = podcastContentDbo!!.id.toString(),
            podcastUrl = podcastContentDbo!!.podcastUrl,
            title = podcastContentDbo!!.title,
            description = podcastContentDbo!!.description,
            episodeImage = podcastContentDbo!!.episodeImage ?: "",
            duration = podcastContentDbo!!.duration,
            category = podcastContentDbo!!.category,
            publishedDate = podcastContentDbo!!.publishedDate.epochSeconds.toString()
        )

        // idLong parses the string id with toLong, which throws NumberFormatException for a
        // non-numeric id. A missing author makes the author!! calls throw NullPointerException.
        tweetContentDbo != null -> Tweet(
            createdAt = tweetContentDbo!!.createdAt,
            entities = TweetEntities(
                hashtags = tweetContentDbo!!.hashTags.map { hashTag ->
                    HashtagEntity(
                        text = hashTag.text,
                        start = hashTag.start,
                        end = hashTag.end
                    )
                }
            ),
            idLong = tweetContentDbo!!.id.toLong(),
            idStr = tweetContentDbo!!.id,
            text = tweetContentDbo!!.text,
            user = User(
                name = tweetContentDbo!!.author!!.name,
                screenName = tweetContentDbo!!.author!!.screenName,
                profileImageUrl = tweetContentDbo!!.author!!.imageUrl,
                profileImageUrlHttps = tweetContentDbo!!.author!!.imageUrlHttps
            )
        )

        // There is no separate id, so the URL serves as both id and url.
        liveEventContentDbo != null -> LiveEventContent(
            id = liveEventContentDbo!!.url,
            url = liveEventContentDbo!!.url
        )

        // As with galleries, the id is taken from the outer content record.
        videoContentDbo != null -> VideoContent(
            id = id.toHexString(),
            title = videoContentDbo!!.title,
            videoId = videoContentDbo!!.videoId,
            subType = videoContentDbo!!.subType,
            caption = videoContentDbo!!.caption,
            duration = videoContentDbo!!.duration,
            brandSafety = videoContentDbo!!.brandSafety ?: "",
            url = videoContentDbo!!.url,
            // Without a lead image, a placeholder image with a fresh id carries the screenshot URL.
            leadMedia = videoContentDbo!!.leadMedia?.imageContentDbo?.toImageContent()
                ?: ImageContent(
                    id = BsonObjectId().toHexString(),
                    url = videoContentDbo!!.screenshotUrl,
                ),
        )

        else -> ParagraphContent("empty-content", "")
    }
}

/**
 * Shared by the gallery, factbox and video mappers. It keeps the record's own id as hex and
 * replaces null optional text with empty strings.
 */
private fun ImageContentDbo.toImageContent(): ImageContent = ImageContent(
    id = id.toHexString(),
    caption = caption ?: "",
    imageCredit = imageCredit ?: "",
    height = height,
    url = url,
    width = width,
    templateUrl = templateUrl ?: "",
)
