/*
 * One home feed entry: a topic, its presenting count and its section style.
 */
package app.feed

import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.Topic

data class HomeFeedItem(
    val presentingCount: Int,
    val topic: Topic,
    val sectionStyle: ArticleStyle
)
