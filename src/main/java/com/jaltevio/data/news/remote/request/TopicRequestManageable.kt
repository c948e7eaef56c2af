/*
 * Operations a topic request manager offers: loading-state checks, last-request timestamps,
 * success callbacks, and suspend requests for saved topics, the premium tab, the home feed and
 * puzzles.
 */
package com.jaltevio.data.news.remote.request

import app.homefeed.HomeFeedTopic
import com.jaltevio.domain.model.Topic

interface TopicRequestManageable {
    fun onRequestSuccess(topicKey: String)
    fun isLoading(topicKey: String): Boolean
    suspend fun requestDataForLatestNews(savedTopics: List<Topic>)
    suspend fun requestDataForPremiumTab(premiumItems: List<Pair<String, String>>)
    fun getTopicLastRequestTimestamp(topicKey: String): Long
    suspend fun requestDataFor(topics: List<Topic>)
    suspend fun requestHomeFeedData(homeFeedTopics: List<HomeFeedTopic>)
    suspend fun requestDataForPuzzle(puzzleUrl: String, puzzleKey: String)
}
