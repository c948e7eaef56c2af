/*
 * Pairs a topic count with positioned topic-name items for a spinner; the count is stored
 * separately and never checked against the list size.
 */
package com.jaltevio.topic.ui.homefeed

data class SpinnerData(
    val topicsNumber: Int,
    val teasers: List<SpinnerItem>
) {
    data class SpinnerItem(
        val position: Int,
        val topicName: String
    )
}
