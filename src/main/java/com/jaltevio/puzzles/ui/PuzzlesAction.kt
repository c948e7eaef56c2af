/*
 * Sealed hierarchy of requests the puzzles screen can raise, so a when over PuzzlesAction can be
 * exhaustive without an else branch.
 */
package com.jaltevio.puzzles.ui

import app.content.ListItem
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PuzzlesAction {
    data class OpenSubscriptionAction(val trigger: SubscriptionTrigger) : PuzzlesAction()
    data object LoadContentAction : PuzzlesAction()
    data object OpenManageAction : PuzzlesAction()
    data class OpenPuzzlesAction(val item: ListItem.ContentItem) : PuzzlesAction()
}
