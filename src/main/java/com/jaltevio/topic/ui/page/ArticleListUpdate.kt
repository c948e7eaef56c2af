package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Topic
import app.feed.view.HomeFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Fills the advert slots of the article list, using the cached adverts or fetching new ones.
 */
internal suspend fun CoroutineScope.articleListUpdate(
    articleList: List<HomeFeedItem>,
    executor: TopicExecutor,
    topic: Topic,
    state: () -> TopicPageContract.State,
) {
    val advertsCount = articleList.count { it is HomeFeedItem.AdvertPlaceholder }
    val label = executor.getTopicAdId(topic)
    val adverts = state().cachedAdverts?.takeIf { it.isNotEmpty() }
        ?: executor.loadAdverts(label, advertsCount)
    val merged = with(executor) { articleList.insertAdverts(adverts) }
    withContext(executor.mainContext, RefreshMergeContinuation(executor, merged, adverts))
}
