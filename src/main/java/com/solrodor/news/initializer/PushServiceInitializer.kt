/*
 * Sets up push notifications at startup: injects its dependencies, initializes the push service,
 * then launches a background collector. The collector turns each NotificationReceivedEvent from
 * the global event bus into a call to the notification repository.
 */
package com.solrodor.news.initializer

import android.content.Context
import analytics.AppEvent
import analytics.EventBus
import app.repository.NotificationRepository
import androidx.startup.Initializer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import notifications.PushService

class PushServiceInitializer : Initializer<Unit> {

    @Inject
    lateinit var ioContext: CoroutineDispatcher

    @Inject
    lateinit var notificationsServiceProvider: PushService

    @Inject
    lateinit var articleNotificationRepository: NotificationRepository

    override fun create(context: Context) {
        initializeNotifications(context)
    }

    /**
     * Injection must come first, since the lateinit fields below are read right after it.
     */
    private fun initializeNotifications(context: Context) {
        InitializerComponent.getComponent(context)
            .injectPushServiceInitializer(this)

        // Initialized on the startup thread before the collector starts.
        notificationsServiceProvider.initialize()
        // The scope is not stored anywhere, so nothing in this class cancels this collector.
        CoroutineScope(ioContext).launch {
            EventBus.instance.events.filter { it is AppEvent.NotificationReceivedEvent }
                .collect { event ->
                    val notification = event as AppEvent.NotificationReceivedEvent
                    articleNotificationRepository.createOrIgnoreNotification(
                        notification.articleId,
                        notification.headline,
                        notification.title,
                    )
                }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            DependencyGraphInitializer::class.java
        )
}
