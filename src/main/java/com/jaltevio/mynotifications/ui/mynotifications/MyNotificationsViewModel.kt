/*
 * Holds the notification settings screen's logic. It reads push and permission status from
 * NotificationsRepository, changes topic tags and the overall enabled flag, and reports actions to
 * analytics. Actions that need an Activity or the system UI are not done here. They are queued as
 * NotificationsUiEvent entries in the events StateFlow; the UI collects them, handles them and
 * hands each one back to removeEvent. Adding and removing events both use a compareAndSet retry
 * loop, so concurrent changes to the queue are not lost.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.feed.NotificationScreen
import app.feed.TopicNotificationSection
import notifications.NotificationTag
import notifications.NotificationsRepository
import app.analytics3.SectionListener

class MyNotificationsViewModel constructor(
    private val notificationsRepository: NotificationsRepository,
    private val analytics: SectionListener
) : ViewModel() {

    /**
     * The list is never changed in place; each change sets a new list, so the StateFlow sees a
     * different value and emits it.
     */
    private val _events: MutableStateFlow<List<NotificationsUiEvent>> = MutableStateFlow(emptyList())
    val events: StateFlow<List<NotificationsUiEvent>> = _events.asStateFlow()

    private fun addEvent(event: NotificationsAction, data: Any? = null) {
        // If another thread replaces the list between the read and compareAndSet, the loop reads
        // it again and rebuilds it, so no event is dropped.
        do {
            val currentEvents = _events.value
            val newEvents = currentEvents.plus(
                NotificationsUiEvent(
                    event,
                    data
                )
            )
        } while (!_events.compareAndSet(currentEvents, newEvents))
    }

    /** General state  **/
    fun isPushRegistered(): Boolean {
        return notificationsRepository.isPushAvailable()
    }

    fun hasNotificationPermission(): Boolean {
        return notificationsRepository.hasNotificationPermission()
    }

    fun isPushEnabledOnDevice(): Boolean {
        return notificationsRepository.isPushEnabledOnDevice()
    }

    fun getSections(): List<TopicNotificationSection> {
        return applyTagSelection(
            notificationsRepository.getSections(),
            notificationsRepository.getTags()
        )
    }

    fun isSubscribed(): Boolean {
        return notificationsRepository.isEnabled()
    }

    /** Event handling */

    fun removeEvent(event: NotificationsUiEvent) {
        do {
            val currentEvents = _events.value
            // Matches on uuid only, so of two events with the same type and data, just the handled
            // one is removed.
            val newEvents = currentEvents.filter { e -> e.uuid != event.uuid }
        } while (!_events.compareAndSet(currentEvents, newEvents))
    }

    fun requestPermissions(activity: Activity) {
        // Reports the section as ended before the repository shows the permission request.
        analytics.onSectionEnded(NotificationScreen.MY_NOTIFICATIONS)
        notificationsRepository.requestPermission(activity, NotificationScreen.MY_NOTIFICATIONS)
    }

    /** Notification subscriptions */
    fun toggleSection(section: TopicNotificationSection) {
        // SectionCardsContent writes the tapped value into this state before calling here, so it
        // holds the state the user wants, not the previous one.
        val isSubscribed = section.isSubscribed.value
        when {
            !hasNotificationPermission() -> {
                // Below Android 13 (TIRAMISU) there is no runtime notification permission to
                // request, so the user is sent to system settings instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    addEvent(NotificationsAction.OpenNotificationsSystemSettings)
                } else {
                    addEvent(NotificationsAction.RequestNotificationsPermission)
                }
            }
            isPushRegistered() -> {
                if (isSubscribed) {
                    // If getService returns null, nothing happens. A section without a pushSection
                    // adds or removes an empty-string tag.
                    notificationsRepository.getService()?.addTag(section.pushSection ?: "")
                } else {
                    notificationsRepository.getService()?.removeTag(section.pushSection ?: "")
                }
            }
            else -> {
                // Ignore toggle
            }
        }
    }

    fun setNotificationsEnabled(isChecked: Boolean) {
        when {
            // Only turning notifications on needs permission; turning them off always reaches
            // setEnabled.
            isChecked && !notificationsRepository.hasNotificationPermission() -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    addEvent(NotificationsAction.OpenNotificationsSystemSettings)
                } else {
                    addEvent(NotificationsAction.RequestNotificationsPermission)
                }
            }
            else -> {
                if (isChecked) {
                    analytics.onSectionTapped(NotificationScreen.MY_NOTIFICATIONS)
                }
                notificationsRepository.setEnabled(isChecked)
            }
        }
    }

    fun onSectionTapped(sectionTitle: String) {
        analytics.onSectionViewed(sectionTitle)
    }

    private fun applyTagSelection(
        sections: List<TopicNotificationSection>,
        tags: List<NotificationTag>?,
    ): List<TopicNotificationSection> {
        // Null tags give an empty set, so every section is shown as unsubscribed.
        val currentSubscriptions = tags?.map { it.key }?.toSet() ?: emptySet()

        // Each section gets a new MutableState rather than a new value. For example, tag keys
        // {"a"} and sections with pushSection "a", "b" and null give true, false and false.
        sections.forEach { section ->
            section.isSubscribed = mutableStateOf(currentSubscriptions.contains(section.pushSection))
        }
        return sections
    }
}
