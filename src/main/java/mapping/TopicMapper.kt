/*
 * Builds Realm database objects for the latest news topic and the puzzle topic from their network
 * responses.
 */
package mapping

import app.news.mapping.articleMapper
import com.jaltevio.data.news.db.puzzle.PuzzleDbo
import com.jaltevio.data.news.db.topic.LatestNewsTopicDbo
import com.jaltevio.data.news.db.topic.PuzzleTopicDbo
import com.jaltevio.data.news.remote.model.LatestTopicResponseDto
import com.jaltevio.data.news.remote.model.PuzzleResponseDto
import io.realm.kotlin.ext.toRealmList

object TopicMapper {
    fun toLatestNewsTopicDbo(topicDto: LatestTopicResponseDto, publicationName: String, isPodcastEnabled: Boolean,
                             areImageAlternatesEnabled: Boolean): LatestNewsTopicDbo = LatestNewsTopicDbo().apply {
        paginationOffset = topicDto.paginationOffset
        allPaginationOffsets = topicDto.allPaginationOffsets.toRealmList()
        // Articles go through articleMapper with the publication name and the two feature flags.
        // Items it maps to null are dropped, so the stored list can be shorter than the response.
        articles = topicDto.articles.mapNotNull(articleMapper(publicationName, isPodcastEnabled, areImageAlternatesEnabled)).toRealmList()
    }

    fun toPuzzleTopicDbo(topicDto: PuzzleResponseDto): PuzzleTopicDbo = PuzzleTopicDbo().apply {
        // Copies every puzzle field by field into a new PuzzleDbo, keeping all puzzles in response
        // order.
        puzzles = topicDto.puzzles.map { p ->
            PuzzleDbo().apply {
                id = p.id; name = p.name; callToAction = p.callToAction; iconUrl = p.iconURL; url = p.url
                isRegistrationRequired = p.isRegistrationRequired; isSubscriptionRequired = p.isSubscriptionRequired
            }
        }.toRealmList()
    }
}
