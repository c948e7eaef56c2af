/*
 * Holds the notification centre's state. One repository supplies notifications, which are mapped
 * to items with formatted dates. Another supplies the enabled flag and the followed sections.
 * One-off UI events queue in a StateFlow list that the screen consumes and removes by uuid.
 * Loading starts one collection that updates the state on each emission and re-reads subscriptions
 * each time.
 */
package com.jaltevio.mynotifications.ui.notificationcenter

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.SectionListener
import app.feed.NotificationScreen
import app.repository.NotificationRepository
import com.jaltevio.mynotifications.ui.mynotifications.NotificationsAction
import com.jaltevio.mynotifications.ui.mynotifications.NotificationsUiEvent
import dateformat.DateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import notifications.NotificationsRepository

class NotificationCenterViewModel(
    private val notificationRepository: NotificationRepository,
    private val notificationsRepository: NotificationsRepository,
    private val analytics: SectionListener,
    private val dateFormatter: DateFormatter,
) : ViewModel() {

    private val _uiState = MutableStateFlow(NotificationCenterModels())
    val uiState: StateFlow<NotificationCenterModels> = _uiState.asStateFlow()

    /**
     * A list rather than a single value, so an event raised before earlier ones are handled isn't
     * lost. Each event stays until markHandled removes it.
     */
    private val events = MutableStateFlow<List<NotificationsUiEvent>>(emptyList())

    /**
     * Compose state outside uiState, read at construction and refreshed by refreshSubscriptions
     * and enableNotifications.
     */
    var notificationsEnabled by mutableStateOf(notificationsRepository.isEnabled())
        private set

    val hasNotifications: Boolean get() = _uiState.value.notifications.isNotEmpty()

    val hasUnreadNotifications: Boolean get() = _uiState.value.notifications.any { !it.isRead }

    /**
     * Stops a second collector from launching. It is never reset, so later calls to
     * loadNotifications only send tracking and re-read subscriptions.
     */
    private var loading = false

    fun isMarkAsReadVisible(): Boolean = hasUnreadNotifications

    fun uiEvents(): Flow<List<NotificationsUiEvent>> = events

    fun markHandled(event: NotificationsUiEvent) {
        events.update { list -> list.filter { it.uuid != event.uuid } }
    }

    fun loadNotifications() {
        // Tracking and the subscription refresh run on every call, even while a collection is
        // already active.
        analytics.onSectionRefreshed()
        refreshSubscriptions()
        if (loading) return
        loading = true
        viewModelScope.launch {
            // Old notifications are deleted once, before collection starts.
            notificationRepository.deleteOldNotifications()
            notificationRepository.getNotifications().collect { notifications ->
                refreshSubscriptions()
                _uiState.update { state ->
                    state.copy(
                        notifications = notifications.map {
                            // receivedAt is a local date-time; it is turned into epoch
                            // milliseconds in the device's current zone before formatting.
                            val receivedAt = it.receivedAt.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                            NotificationCenterItem(it.articleId, it.title, it.headline, dateFormatter.format(receivedAt), it.isRead)
                        },
                    )
                }
            }
        }
    }

    private fun refreshSubscriptions() {
        notificationsEnabled = notificationsRepository.isEnabled()
        // A section counts as followed when its push section is among the tag keys; null tags mean
        // no section matches.
        val tags = notificationsRepository.getTags().orEmpty().map { it.key }.toSet()
        val followed = notificationsRepository.getSections().filter { it.pushSection in tags }.map { it.name }
        // For example, tag keys {a, b} and sections with push sections a and c give an audience
        // holding only section a's name, with hasSubscriptions true.
        _uiState.update { it.copy(hasSubscriptions = followed.isNotEmpty(), audience = followed) }
    }

    fun enableNotifications() {
        when {
            // Without permission nothing is enabled. An event asks the screen to open the system
            // settings below Android 13, or to request the runtime permission from Android 13 on.
            !notificationsRepository.hasNotificationPermission() -> events.update {
                it + NotificationsUiEvent(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        NotificationsAction.OpenNotificationsSystemSettings
                    } else {
                        NotificationsAction.RequestNotificationsPermission
                    },
                    null,
                )
            }
            else -> {
                analytics.onSectionTapped(NotificationScreen.NOTIFICATION_CENTRE)
                notificationsRepository.setEnabled(true)
                // Read back rather than set to true, so the state matches what the repository
                // holds.
                notificationsEnabled = notificationsRepository.isEnabled()
            }
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            // Works from the current snapshot and marks each unread item in turn.
            _uiState.value.notifications.filter { !it.isRead }.forEach { notificationRepository.markNotificationRead(it.id) }
        }
    }

    fun requestNotificationsPermission(activity: Activity) {
        analytics.onSectionEnded(NotificationScreen.NOTIFICATION_CENTRE)
        notificationsRepository.requestPermission(activity, NotificationScreen.NOTIFICATION_CENTRE)
    }

    /**
     * Same settings call as openSystemSettings, but without the analytics event.
     */
    fun openNotificationsSystemSettings(activity: Activity) {
        notificationsRepository.openSettings(activity)
    }

    fun openSystemSettings(activity: Activity) {
        analytics.onSectionClosed()
        notificationsRepository.openSettings(activity)
    }
}
