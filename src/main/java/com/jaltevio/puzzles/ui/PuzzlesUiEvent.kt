/*
 * One-shot puzzles screen events as a sealed hierarchy; two carry no data, and OpenManageEvent's
 * Uri is nullable, so handlers must cope with a missing management link.
 */
package com.jaltevio.puzzles.ui

import android.net.Uri
import app.content.ListItem
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PuzzlesUiEvent {

    data class OpenSubscriptionEvent(val trigger: SubscriptionTrigger) : PuzzlesUiEvent()
    data class OpenManageEvent(val managementUri: Uri?) : PuzzlesUiEvent()
    data object ShowLoginDialogEvent: PuzzlesUiEvent()
    data class OpenPuzzlesEvent(val item: ListItem.ContentItem) : PuzzlesUiEvent()
    data object RefreshContentEvent: PuzzlesUiEvent()
}
