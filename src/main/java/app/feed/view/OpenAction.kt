/*
 * Describes two open requests, one for a topic and one for notifications. Each carries its
 * originating View and a position exposed through the shared abstract property.
 */
package app.feed.view

import android.view.View

sealed class OpenAction {
    abstract val position: Int

    data class OpenTopic(
        val view: View,
        override val position: Int,
        val name: String,
        val topicKey: String
    ) : OpenAction()

    data class OpenNotifications(
        val view: View,
        override val position: Int,
        val isFollowed: Boolean,
        val pushSection: String
    ) : OpenAction()
}
