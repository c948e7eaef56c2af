/*
 * Tells a GridLayoutManager how many columns each list position spans. On phones, a position the
 * fragment's teaser adapter accepts spans whatever the adapter reports for that teaser, and every
 * other case spans one.
 */
package com.jaltevio.welverix.ui

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.views.DeviceUtils

class TeaserSpanSizeLookup internal constructor(
    private val activity: Activity,
    private val fragment: WelveRixFragment
) : GridLayoutManager.SpanSizeLookup() {

    // On tablets every teaser takes a single span
    override fun getSpanSize(position: Int): Int {
        if (!DeviceUtils.isTablet(activity)) {
            // This guard ensures getTeaserItem is only called for positions the adapter accepts; a
            // rejected position falls through to a span of 1.
            if (fragment.teaserListAdapter.isValidPosition(position)) {
                return fragment.teaserListAdapter.getSpanSize(
                    fragment.teaserListAdapter.getTeaserItem(position)
                )
            }
        }
        return 1
    }
}
