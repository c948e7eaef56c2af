/*
 * Stores a topic response as a database object. It keeps only included items that articleMapper
 * maps to non-null; a null list gives an empty topic.
 */
package mapper

import app.news.mapping.articleMapper
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.data.news.remote.model.TopicResponseDto

fun TopicResponseDto.toDbo(publicationName: String, isPodcastEnabled: Boolean, areImageAlternatesEnabled: Boolean): NewsTopicDbo =
    NewsTopicDbo(included.orEmpty().mapNotNull(articleMapper(publicationName, isPodcastEnabled, areImageAlternatesEnabled)))
