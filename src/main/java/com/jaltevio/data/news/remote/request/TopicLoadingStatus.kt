/*
 * Mutable holder for a loading flag and two timestamps, all zero-initialised.
 */
package com.jaltevio.data.news.remote.request

class TopicLoadingStatus {
    var isLoading = false
    var updateStartedTimestamp = 0L
    var lastUpdateTimestamp = 0L
}
