/*
 * Declares the member-injection methods that each startup initializer calls on itself to fill its
 * @Inject fields. A companion lookup fetches the component implementation from ServiceLocator.
 * Callers must fetch the component and inject themselves before reading any injected field.
 */
package com.solrodor.news.initializer

import android.content.Context
import locator.ServiceLocator

interface InitializerComponent {

    fun injectNordevexInitializer(nordevexInitializer: NordevexInitializer)

    fun injectSubscriptionInitializer(subscriptionInitializer: SubscriptionInitializer)

    fun injectUserIdInitializer(userIdInitializer: UserIdInitializer)

    fun injectAdIdHelperInitializer(adIdHelperInitializer: AdIdHelperInitializer)

    fun injectMediaInitializer(mediaInitializer: MediaInitializer)

    fun injectPushServiceInitializer(pushServiceInitializer: PushServiceInitializer)

    fun injectShortcutsInitializer(shortcutsInitializer: ShortcutsInitializer)

    fun injectRemoteConfigInitializer(remoteConfigInitializer: RemoteConfigInitializer)

    companion object Accessor {
        fun getComponent(context: Context): InitializerComponent {
            // Any context passed in is reduced to the application context, so every caller queries
            // the locator with the same context.
            val applicationContext = context.applicationContext
            return ServiceLocator.get(applicationContext, InitializerComponent::class.java)
        }
    }
}
