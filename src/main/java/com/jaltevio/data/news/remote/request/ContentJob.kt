package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Failure

/** Downloads an article's full content into the database, then tells the article screens that it is processed. */
class ContentJob(
    private val articleRequestManager: ArticleRequestManager,
    private val ioContext: CoroutineDispatcher,
) {
    fun start(articleId: String) {
        CoroutineScope(ioContext).launch {
            val result = articleRequestManager.getArticle(articleId)
            withContext(Dispatchers.Main) {
                EventBus.emit(AppEvent.ContentJobProcessDoneEvent(articleId, isParsingError = result is Failure))
            }
        }
    }
}
