/*
 * A closed set of puzzles hub requests, where only two carry data: a subscription trigger or a
 * chosen content item.
 */
package com.jaltevio.puzzles.ui

import com.jaltevio.domain.util.SubscriptionTrigger
import app.content.ListItem

sealed class PuzzlesHubAction {
    data object LoadContent : PuzzlesHubAction()
    data class OpenSubscription(val trigger: SubscriptionTrigger) : PuzzlesHubAction()
    data class OpenPuzzles(val item: ListItem.ContentItem) : PuzzlesHubAction()
    data object OpenManage : PuzzlesHubAction()
}
