/*
 * Carries an announcement's clicked view and its position in the list.
 */
package app.feed.view

import android.view.View

data class AnnouncementClick(val view: View, val position: Int)
