/*
 * Returns a function that turns a tweet DTO into a TwitterContentDbo, copying its id, text,
 * creation time, author, and its mention, URL and hashtag entities with their character ranges.
 * When attributes or entities are missing, the id, text and creation time become empty strings and
 * the lists become empty rather than null. The author stays null when no user is present.
 */
package app.news.mapping

import com.jaltevio.data.news.db.content.twitter.TwitterAuthorDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterHashTagDbo
import com.jaltevio.data.news.db.content.twitter.TwitterMentionDbo
import com.jaltevio.data.news.db.content.twitter.TwitterUrlDbo
import com.jaltevio.data.news.remote.model.content.TweetDto
import io.realm.kotlin.ext.toRealmList

fun tweetMapper(): (TweetDto) -> TwitterContentDbo = { tweetDto ->
    val attributes = tweetDto.attributes
    val entities = attributes?.entities
    TwitterContentDbo().apply {
        // The id is taken from tweetId, then id_str, then the DTO's own id.
        id = attributes?.tweetId ?: attributes?.id_str ?: tweetDto.id.orEmpty()
        text = attributes?.full_text.orEmpty()
        createdAt = attributes?.created_at.orEmpty()
        author = attributes?.user?.let { user ->
            TwitterAuthorDbo().apply {
                name = user.name.orEmpty()
                screenName = user.screen_name.orEmpty()
                imageUrl = user.profile_image_url.orEmpty()
                imageUrlHttps = user.profile_image_url_https.orEmpty()
            }
        }
        // Each entity collection is a map; only its values are kept, in the map's iteration order,
        // and a null index becomes 0.
        mentions = entities?.user_mentions.orEmpty().values.map { mention ->
            TwitterMentionDbo().apply {
                start = mention.indices[0] ?: 0
                end = mention.indices[1] ?: 0
                idStr = mention.id_str
                name = mention.name
            }
        }.toRealmList()
        urls = entities?.urls.orEmpty().values.map { urlEntity ->
            TwitterUrlDbo().apply {
                url = urlEntity.url
                start = urlEntity.indices?.get(0) ?: 0
                end = urlEntity.indices?.get(1) ?: 0
            }
        }.toRealmList()
        hashTags = entities?.hashtags.orEmpty().values.map { hashtag ->
            TwitterHashTagDbo().apply {
                text = hashtag.text
                start = hashtag.indices[0] ?: 0
                end = hashtag.indices[1] ?: 0
            }
        }.toRealmList()
    }
}
