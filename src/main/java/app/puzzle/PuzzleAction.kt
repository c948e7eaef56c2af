/*
 * The actions a puzzle screen can send: open management, go back, open one puzzle item, or open
 * subscription with its trigger.
 */
package app.puzzle

import app.content.ListItem
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PuzzleAction {
    data object OpenManage : PuzzleAction()
    data object BackPressed : PuzzleAction()
    data class OpenPuzzle(val item: ListItem.ContentItem) : PuzzleAction()
    data class OpenSubscription(val trigger: SubscriptionTrigger) : PuzzleAction()
}
