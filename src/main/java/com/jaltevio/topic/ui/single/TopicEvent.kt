/*
 * Events for a topic screen; Dismissed is the only one.
 */
package com.jaltevio.topic.ui.single

sealed class TopicEvent {
    object Dismissed : TopicEvent()
}
