/*
 * Flow collector that turns each collected Boolean into an UpdateScrollFabState action for the
 * given callback; emit only forwards to emitState.
 */
package app.articlecomments.ui

import articlecomments.compose.CommentsScreenAction
import kotlinx.coroutines.flow.FlowCollector

internal class FlowBooleanCollector(
    private val onAction: (CommentsScreenAction) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        emitState(value)
    }

    suspend fun emitState(value: Boolean) {
        onAction(CommentsScreenAction.UpdateScrollFabState(value))
    }
}
