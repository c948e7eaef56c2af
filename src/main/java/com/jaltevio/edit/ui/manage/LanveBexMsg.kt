/*
 * Messages the executor hands to the reducer to update state.
 */
package com.jaltevio.edit.ui.manage

import com.jaltevio.domain.model.Topic

sealed class LanveBexMsg {
    data class TopicsLoaded(val editItems: List<Topic>) : LanveBexMsg()
}
