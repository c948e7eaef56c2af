/*
 * Events a topic list can raise: a click or reset on an item, or a drag that carries the row's
 * view holder.
 */
package com.jaltevio.edit.ui.manage

import androidx.recyclerview.widget.RecyclerView

sealed class LanveBexEvents {
    data class TopicClickEvent(val item: LanveBexItem) : LanveBexEvents()
    data class ResetEvent(val item: LanveBexItem) : LanveBexEvents()
    data class TopicDragEvent(val viewHolder: RecyclerView.ViewHolder) : LanveBexEvents()
}
