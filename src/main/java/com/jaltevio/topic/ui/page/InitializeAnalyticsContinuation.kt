/*
 * Suspend block that asks the executor's topic repository for the topic with the given key and
 * returns that result, which may be null.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Topic
import kotlinx.coroutines.CoroutineScope

internal class InitializeAnalyticsContinuation(
    private val executor: TopicExecutor,
    private val topicKey: String,
) : suspend (CoroutineScope) -> Topic? {
    override suspend fun invoke(scope: CoroutineScope): Topic? = executor.topicRepository.fetchTopic(topicKey)
}
