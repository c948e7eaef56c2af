/*
 * One-off effects for the UI: success or reset for an item, an error with no payload, and a move
 * from one position to another.
 */
package com.jaltevio.edit.ui.manage

sealed class LanveBexUiEvent {
    data class SuccessEffect(val lanveBexItem: LanveBexItem) : LanveBexUiEvent()
    data class ResetEffect(val item: LanveBexItem) : LanveBexUiEvent()
    data object ErrorEffect : LanveBexUiEvent()
    data class ReorderEffect(val from: Int, val to: Int) : LanveBexUiEvent()
}
