/*
 * Lets a list mark header positions as sticky and report header views attaching or detaching.
 */
package com.jaltevio.edit.ui.add

import android.view.View

interface StickyHeaderProvider {

    fun isStickyHeader(position: Int): Boolean

    interface StickyHeaderListener {
        fun onStickyHeaderAttached(stickyHeader: View?)
        fun onStickyHeaderDetached(stickyHeader: View?)
    }

}
