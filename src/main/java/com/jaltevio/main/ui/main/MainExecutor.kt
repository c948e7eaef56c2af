/*
 * Turns each MainStore intent into exactly one analytics call. The message and label types are
 * Nothing, so the executor can never dispatch a state change or emit a label; its only output is
 * side effects. executeIntent picks a helper by intent type, and each helper maps an enum value or
 * a flag to one repository method. mainContext is handed to CoroutineExecutor as its dispatcher.
 */
package com.jaltevio.main.ui.main

import app.analytics3.NavigationAnalytics
import app.analytics3.SectionListener
import app.analytics3.ShortcutsAnalyticsRepository
import app.analytics3.TopicAnalyticsRepository
import app.feed.NotificationScreen
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CoroutineDispatcher

class MainExecutor(
    private val topicAnalyticsRepository: TopicAnalyticsRepository,
    private val shortcutsAnalyticsRepository: ShortcutsAnalyticsRepository,
    private val navigationAnalytics: NavigationAnalytics,
    private val notificationsAnalytics: SectionListener,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
) : CoroutineExecutor<MainStore.MainIntent, Nothing, MainStore.MainState, Nothing, Any>(mainContext) {

    private fun trackTopics() {
        topicAnalyticsRepository.track()
    }

    private fun trackNavigation(navItem: MainTab) {
        // Each listed tab maps to its own navigationAnalytics call; for example, MainTab.PODCASTS
        // ends in trackPodcastsOpened().
        when (navItem) {
            MainTab.HOME -> navigationAnalytics.trackHomeFeedOpened()
            MainTab.MY_NEWS -> navigationAnalytics.trackMyNewsOpened()
            MainTab.PREMIUM -> navigationAnalytics.trackPremiumOpened()
            MainTab.PODCASTS -> navigationAnalytics.trackPodcastsOpened()
            MainTab.PUZZLES -> navigationAnalytics.trackPuzzlesOpened()
            MainTab.SETTINGS -> navigationAnalytics.trackSettingsOpened()
        }
    }

    private fun trackShortcuts(menuItemId: MainStore.ShortcutEvent) {
        when(menuItemId) {
            MainStore.ShortcutEvent.HOME_FEED_OPENED -> shortcutsAnalyticsRepository.trackHomeFeedOpened()
            MainStore.ShortcutEvent.EDIT_OPENED -> shortcutsAnalyticsRepository.trackEditOpened()
        }
    }

    /**
     * The same trigger is passed on in both cases. TrackNotificationsPermission(screen, true) ends
     * in onSectionTapped(screen), while (screen, false) ends in onSectionStarted(screen).
     */
    private fun trackPermission(
        trigger: NotificationScreen,
        permissionGranted: Boolean,
    ) {
        if (permissionGranted) {
            notificationsAnalytics.onSectionTapped(trigger)
        } else {
            notificationsAnalytics.onSectionStarted(trigger)
        }
    }

    /**
     * Runs synchronously and does not read getState, since MainState holds no data.
     */
    override fun executeIntent(
        intent: MainStore.MainIntent,
        getState: () -> MainStore.MainState,
    ) {
        when (intent) {
            // OnUserInteraction is a data object, so it is matched by equality rather than with
            // is.
            MainStore.MainIntent.OnUserInteraction -> trackTopics()
            is MainStore.MainIntent.OnNavigationItemSelected -> trackNavigation(intent.navItem)
            is MainStore.MainIntent.TrackShortcuts -> trackShortcuts(intent.shortcutEvent)
            is MainStore.MainIntent.TrackNotificationsPermission -> trackPermission(
                intent.trigger,
                intent.permissionGranted,
            )
        }
    }
}
