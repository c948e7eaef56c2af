/*
 * Topic screen states, each carrying the Topic it concerns.
 */
package com.jaltevio.topic.ui.single

import com.jaltevio.domain.model.Topic

sealed class TopicState {
    data class TopicLoaded(val topic: Topic) : TopicState()
    data class TopicFlipped(val topic: Topic) : TopicState()
}
