/*
 * Declares a closed event type whose only case is the LoadData object.
 */
package com.jaltevio.edit.ui.manage

sealed class LanveBexEvent {
    data object LoadData : LanveBexEvent()
}
