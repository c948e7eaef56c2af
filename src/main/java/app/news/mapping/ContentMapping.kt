/*
 * Converts each remote content block into a ContentDbo wrapper that holds one typed sub-record,
 * chosen by the block's class, and then stamps the block's type label on it. contentMapper
 * captures whether image alternates are enabled and returns a function, which ArticleMapping uses
 * for lead media and included content. Blocks that carry images (image, factbox, gallery, video)
 * pass that same flag on through imageContentMapper. A block of any class without a branch makes
 * mapContent throw IllegalArgumentException.
 */
package app.news.mapping

import app.database.fromEpochMillis
import cache.DateParser
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.EmbeddedContentDbo
import com.jaltevio.data.news.db.content.FactboxContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.db.content.InstagramContentDbo
import com.jaltevio.data.news.db.content.LiveEventContentDbo
import com.jaltevio.data.news.db.content.ParagraphContentDbo
import com.jaltevio.data.news.db.content.PodcastContentDbo
import com.jaltevio.data.news.db.content.VideoContentDbo
import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import com.jaltevio.data.news.remote.model.content.ContentEmbedDto
import com.jaltevio.data.news.remote.model.content.ContentFactboxDto
import com.jaltevio.data.news.remote.model.content.ContentGalleryDto
import com.jaltevio.data.news.remote.model.content.ContentImageDto
import com.jaltevio.data.news.remote.model.content.ContentInstagramDto
import com.jaltevio.data.news.remote.model.content.ContentLiveEventDto
import com.jaltevio.data.news.remote.model.content.ContentParagraphDto
import com.jaltevio.data.news.remote.model.content.ContentPodcastDto
import com.jaltevio.data.news.remote.model.content.ContentTweetDto
import com.jaltevio.data.news.remote.model.content.ContentVideoDto
import io.realm.kotlin.types.RealmInstant

/**
 * The flag is captured once and passed down to every nested image in the block.
 */
fun contentMapper(
    areImageAlternatesEnabled: Boolean
): (ArticleContentDto) -> ContentDbo {
    return { articleContentDto ->
        mapContent(areImageAlternatesEnabled, articleContentDto)
    }
}

private fun mapContent(
    areImageAlternatesEnabled: Boolean,
    articleContentDto: ArticleContentDto
): ContentDbo {
    // Each branch creates a fresh ContentDbo and fills exactly one of its typed fields.
    return when (articleContentDto) {
        is ContentImageDto -> ContentDbo().apply {
            this.imageContentDbo = imageContentMapper(areImageAlternatesEnabled)(articleContentDto)
        }
        is ContentParagraphDto -> ContentDbo().apply {
            // A null paragraph body is stored as an empty string, as are the missing Instagram id
            // and HTML below.
            this.paragraphContentDbo = ParagraphContentDbo(body = articleContentDto.body.orEmpty())
        }
        is ContentInstagramDto -> ContentDbo().apply {
            this.instagramContentDbo = InstagramContentDbo(
                id = articleContentDto.instagramId.orEmpty(),
                html = articleContentDto.instagramHtml.orEmpty()
            )
        }
        is ContentFactboxDto -> ContentDbo().apply {
            // Title, body and the sponsorship fields are copied as they are, nulls included. Only
            // commercial defaults to false, and lead media stays null when it is absent.
            factboxContentDbo = with(articleContentDto.data.attributes) {
                FactboxContentDbo(
                    title = title,
                    body = body,
                    leadMedia = leadMedia?.let(imageContentMapper(areImageAlternatesEnabled)),
                    isCommercial = commercial ?: false,
                    sponsorshipName = sponsorshipName,
                    sponsorshipType = sponsorshipType,
                    sponsorshipUrl = sponsorshipUrl
                )
            }
        }
        is ContentEmbedDto -> ContentDbo().apply {
            with(articleContentDto) {
                val url = data.links?.url.orEmpty()
                val title = data.attributes.title.orEmpty()
                // The embed's label attribute is stored as the label, even though the local
                // variable is named body.
                val body = data.attributes.label.orEmpty()

                embeddedContentDbo = EmbeddedContentDbo(
                    url = url,
                    title = title,
                    label = body
                )
            }
        }
        is ContentGalleryDto -> ContentDbo().apply {
            with(articleContentDto.data.attributes) {
                galleryContentDbo = GalleryContentDbo(
                    title = title.orEmpty(),
                    leadMedia = ContentDbo().apply {
                        imageContentDbo = leadMedia?.let(imageContentMapper(areImageAlternatesEnabled))
                        this.type = leadMedia?.type?.label ?: "image"
                    },
                    images = articleContentDto.included?.map(imageContentMapper(areImageAlternatesEnabled)) ?: emptyList()
                )
            }
        }
        is ContentPodcastDto -> ContentDbo().apply {
            with(articleContentDto.data.attributes) {
                podcastContentDbo = PodcastContentDbo(
                    duration = duration,
                    title = title.orEmpty(),
                    description = description.orEmpty(),
                    podcastUrl = podcastUrl.orEmpty(),
                    episodeImage = episodeImage.orEmpty(),
                    category = category.orEmpty(),
                    publishedDate = publishedDate?.let { RealmInstant.fromEpochMillis(DateParser().parse(it)) } ?: RealmInstant.from(0, 0)
                )
            }
        }
        is ContentTweetDto -> ContentDbo().apply {
            // A new tweet mapper is obtained for each tweet block and applied to its data.
            this.tweetContentDbo = tweetMapper()(articleContentDto.data)
        }
        is ContentVideoDto -> ContentDbo().apply {
            with(articleContentDto) {
                videoContentDbo = with(articleContentDto.data.attributes) {
                    VideoContentDbo(
                        subType = subType,
                        title = title,
                        videoId = videoId,
                        screenshotUrl = data.links?.screenshotUrl,
                        url = data.links?.url,
                        brandSafety = brandSafety,
                        duration = duration,
                        leadMedia = ContentDbo().apply {
                            this.imageContentDbo = leadMedia?.let(imageContentMapper(areImageAlternatesEnabled))
                            this.type = leadMedia?.type?.label ?: "image"
                        },
                        caption = caption,
                    )
                }
            }
        }
        is ContentLiveEventDto -> ContentDbo().apply {
            // A live event keeps only its link URL, with null stored as an empty string.
            this.liveEventContentDbo = LiveEventContentDbo(url = articleContentDto.data.links.url.orEmpty())
        }
        else -> throw IllegalArgumentException("${articleContentDto.type.label}: Missing Article Content Dto mapping")
    }.apply {
        // Runs after whichever branch matched, so every returned ContentDbo carries its block's
        // type label. The else branch throws before reaching this line.
        type = articleContentDto.type.label
    }
}

/**
 * Wraps mapImageContent in a closure so it can be passed to let and map with the flag fixed.
 */
private fun imageContentMapper(areAlternatesEnabled: Boolean): (ContentImageDto) -> ImageContentDbo {
    return { articleContentDto ->
        mapImageContent(areAlternatesEnabled, articleContentDto)
    }
}

private fun mapImageContent(
    areAlternatesEnabled: Boolean,
    articleContentDto: ContentImageDto
): ImageContentDbo {
    val linksDto = articleContentDto.data.links
    val attributesDto = articleContentDto.data.attributes

    // Missing dimensions become 0 and missing strings become empty, so the image record has no
    // null fields.
    return ImageContentDbo(
        url = linksDto.url.orEmpty(),
        title = attributesDto.title.orEmpty(),
        caption = attributesDto.caption.orEmpty(),
        imageCredit = attributesDto.imageCredit.orEmpty(),
        width = attributesDto.width ?: 0,
        height = attributesDto.height ?: 0,
        templateUrl = when (areAlternatesEnabled) {
            // The template URL is kept only when alternates are enabled. With the flag off, an
            // image that has a template URL still stores an empty string.
            true -> linksDto.templateUrl.orEmpty()
            false -> ""
        },
        thumbnailUrl = linksDto.thumbnailUrl.orEmpty()
    )
}
