/*
 * Builds and installs app shortcuts at startup through androidx.startup. It injects its fields,
 * wraps them in a ShortcutsRepository pointed at SplashActivity, and hands that repository with
 * the IO dispatcher to a ShortcutsManager, which then clears and sets up the shortcuts.
 */
package com.solrodor.news.initializer

import android.content.Context
import androidx.startup.Initializer
import com.jaltevio.main.ui.splash.SplashActivity
import app.shortcuts.ShortcutsRepository
import kotlinx.coroutines.CoroutineDispatcher
import io.realm.kotlin.internal.RealmInitializer
import app.repository.FontProvider
import app.repository.TopicRepository
import shortcuts.ShortcutsManager
import javax.inject.Inject

class ShortcutsInitializer : Initializer<ShortcutsManager> {
    @Inject
    lateinit var fontRepository: FontProvider

    @Inject
    lateinit var topicRepository: TopicRepository

    @Inject
    lateinit var ioContext: CoroutineDispatcher

    override fun create(context: Context): ShortcutsManager {

        // This must come before the constructors below, because reading a lateinit field before
        // injection throws.
        InitializerComponent.getComponent(context).injectShortcutsInitializer(this)

        val shortcutsRepository =
            ShortcutsRepository(
                context,
                fontRepository,
                topicRepository,
                SplashActivity::class.java
            )
        val shortcutsManager =
            ShortcutsManager(context, shortcutsRepository, ioContext)

        shortcutsManager.clearShortcuts()
        shortcutsManager.setupShortcuts()
        // Returning the manager lets App Startup keep it as this initializer's result.
        return shortcutsManager
    }

    /**
     * These run first, because the dependency graph has to exist for the injection call to
     * succeed.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(DependencyGraphInitializer::class.java, TimberInitializer::class.java,
            RealmInitializer::class.java)
}
