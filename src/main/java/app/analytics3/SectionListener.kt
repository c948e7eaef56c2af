/*
 * Declares section callbacks; start, end and tap receive the triggering NotificationScreen, and
 * viewing receives the section title.
 */
package app.analytics3

import app.feed.NotificationScreen

interface SectionListener {
    fun onSectionOpened()

    fun onSectionStarted(trigger: NotificationScreen)

    fun onSectionClosed()

    fun onSectionEnded(trigger: NotificationScreen)

    fun onSectionViewed(sectionTitle: String)

    fun onSectionTapped(trigger: NotificationScreen)

    fun onSectionRefreshed()
}
