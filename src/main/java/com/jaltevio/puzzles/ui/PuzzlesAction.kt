package com.jaltevio.puzzles.ui

import app.content.ListItem
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PuzzlesAction {
    data class OpenSubscription(val trigger: SubscriptionTrigger) : PuzzlesAction()
    data object LoadContent : PuzzlesAction()
    data object OpenManage : PuzzlesAction()
    data class OpenPuzzles(val item: ListItem.ContentItem) : PuzzlesAction()
}
