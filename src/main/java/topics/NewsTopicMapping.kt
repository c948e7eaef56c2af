/*
 * Maps a stored topic to an article Topic; a key starting with keyWord drops that prefix from the
 * name and requires a subscription.
 */
package topics

import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.domain.model.Topic

fun NewsTopicDbo.toTopic(keyWord: String, extraArgument: String, tagId: String): Topic = Topic(
    key = key,
    name = key.removePrefix(keyWord),
    type = Topic.Type.Article,
    ads = Topic.Ads(extraArgument, tagId),
    url = "",
    eTag = eTag,
    subscriptionRequired = key.startsWith(keyWord)
)
