/*
 * Suspend action that animates the list to the position of a CommentsEffect.ScrollToEffect; any
 * other effect type makes the cast throw.
 */
package app.articlecomments.ui

import androidx.compose.foundation.lazy.LazyListState
import app.comments.state.CommentsEffect
import kotlinx.coroutines.CoroutineScope

internal class ConversationScrollEffect(
    private val listState: LazyListState,
    private val effect: CommentsEffect,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val position = (effect as CommentsEffect.ScrollToEffect).position

        listState.animateScrollToItem(position)
    }
}
