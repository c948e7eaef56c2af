package com.jaltevio.puzzles.ui

import android.net.Uri
import app.content.ListItem
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PuzzlesUiEvent {

    data class OpenSubscription(val trigger: SubscriptionTrigger) : PuzzlesUiEvent()
    data class OpenManage(val managementUri: Uri?) : PuzzlesUiEvent()
    data object ShowLoginDialog: PuzzlesUiEvent()
    data class OpenPuzzles(val item: ListItem.ContentItem) : PuzzlesUiEvent()
    data object RefreshContent: PuzzlesUiEvent()
}
