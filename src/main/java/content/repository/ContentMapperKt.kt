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
    imageContent != null -> imageContent?.templateUrl
    videoContent != null -> videoContent?.leadMedia?.imageContent?.templateUrl
    galleryContent != null -> galleryContent?.leadMedia?.imageContent?.templateUrl
    podcastContent != null -> largeImageUrl()
    else -> null
}

fun ContentDbo.largeImageUrl(): String? = when {
    imageContent != null -> imageContent?.url
    videoContent != null -> videoContent?.leadMedia?.imageContent?.url
    galleryContent != null -> galleryContent?.leadMedia?.imageContent?.url
    podcastContent != null -> podcastContent?.episodeImage
    else -> null
}

fun ContentDbo.smallImageUrl(): String? = when {
    imageContent != null -> imageContent?.thumbnailUrl
    videoContent != null -> videoContent?.leadMedia?.imageContent?.thumbnailUrl
    galleryContent != null -> galleryContent?.leadMedia?.imageContent?.thumbnailUrl
    podcastContent != null -> largeImageUrl()
    else -> null
}

/**
 * Converts a gallery [ContentDbo] to a [GalleryContent] domain object.
 * Requires [ContentDbo.galleryContent] and its lead image to be non-null.
 */
fun ContentDbo.toGalleryContent(): GalleryContent {
    val dbo = galleryContent!!
    val leadImage = dbo.leadMedia!!.imageContent!!.toImageContent()
    return GalleryContent(
        id = id.toHexString(),
        title = dbo.title ?: "",
        lead = leadImage,
        images = dbo.images.map { it.toImageContent() },
    )
}

fun ContentDbo.toContent(): Content {
    return when {
        paragraphContent != null -> ParagraphContent(
            id = paragraphContent!!.id.toHexString(),
            body = paragraphContent!!.body
        )

        instagramContent != null -> InstagramContent(
            id = instagramContent!!.id,
            html = instagramContent!!.html
        )

        imageContent != null -> ImageContent(
            id = imageContent!!.id.toHexString(),
            caption = imageContent!!.caption ?: "",
            imageCredit = imageContent!!.imageCredit ?: "",
            height = imageContent!!.height,
            url = imageContent!!.url,
            width = imageContent!!.width,
            templateUrl = imageContent!!.templateUrl ?: "",
        )

        factboxContent != null -> FactboxContent(
            id = factboxContent!!.id.toHexString(),
            title = factboxContent!!.title ?: "",
            body = factboxContent!!.body ?: "",
            isCommercial = factboxContent!!.isCommercial,
            sponsorshipName = factboxContent!!.sponsorshipName ?: "",
            sponsorshipType = factboxContent!!.sponsorshipType ?: "",
            sponsorshipUrl = factboxContent!!.sponsorshipUrl ?: "",
            leadMedia = factboxContent!!.leadMedia?.toImageContent()
        )

        embeddedContent != null -> EmbeddedContent(
            id = embeddedContent!!.id.toHexString(),
            label = embeddedContent!!.label ?: "",
            title = embeddedContent!!.title ?: "",
            url = embeddedContent!!.url
        )
        galleryContent != null -> toGalleryContent()
        podcastContent != null -> PodcastContent(
            id = podcastContent!!.id.toString(),
            podcastUrl = podcastContent!!.podcastUrl,
            title = podcastContent!!.title,
            description = podcastContent!!.description,
            episodeImage = podcastContent!!.episodeImage ?: "",
            duration = podcastContent!!.duration,
            category = podcastContent!!.category,
            publishedDate = podcastContent!!.publishedDate.epochSeconds.toString()
        )

        tweetContent != null -> Tweet(
            createdAt = tweetContent!!.createdAt,
            entities = TweetEntities(
                hashTags = tweetContent!!.hashTags.map { hashTag ->
                    HashtagEntity(
                        text = hashTag.text,
                        start = hashTag.start,
                        end = hashTag.end
                    )
                }
            ),
            id = tweetContent!!.id.toLong(),
            idStr = tweetContent!!.id,
            text = tweetContent!!.text,
            user = User(
                name = tweetContent!!.author!!.name,
                screenName = tweetContent!!.author!!.screenName,
                profileImageUrl = tweetContent!!.author!!.imageUrl,
                profileImageUrlHttps = tweetContent!!.author!!.imageUrlHttps
            )
        )

        liveEventContent != null -> LiveEventContent(
            id = liveEventContent!!.url,
            url = liveEventContent!!.url
        )

        videoContent != null -> VideoContent(
            id = id.toHexString(),
            title = videoContent!!.title,
            videoId = videoContent!!.videoId,
            subType = videoContent!!.subType,
            caption = videoContent!!.caption,
            duration = videoContent!!.duration,
            brandSafety = videoContent!!.brandSafety ?: "",
            url = videoContent!!.url,
            // Without a lead image, a placeholder image with a fresh id carries the screenshot URL.
            lead = videoContent!!.leadMedia!!.imageContent?.toImageContent()
                ?: ImageContent(
                    id = BsonObjectId().toHexString(),
                    url = videoContent!!.screenshotUrl,
                ),
        )

        else -> ParagraphContent("empty-content", "")
    }
}

private fun ImageContentDbo.toImageContent(): ImageContent = ImageContent(
    id = id.toHexString(),
    caption = caption ?: "",
    imageCredit = imageCredit ?: "",
    height = height,
    url = url,
    width = width,
    templateUrl = templateUrl ?: "",
)
