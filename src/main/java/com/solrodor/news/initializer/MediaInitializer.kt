/*
 * Turns MediaPlaybackService on or off at startup according to app config. create injects the
 * config repository and starts a main-thread collector on the global event bus. On the first
 * ConfigSuccessEvent the collector reads the config, sets the service's enabled state through
 * PackageManager, then cancels its own job. Nothing here changes the service before that event
 * arrives.
 */
package com.solrodor.news.initializer

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import analytics.AppEvent
import analytics.EventBus
import app.config.ContentSection
import app.repository.AppConfig
import androidx.startup.Initializer
import com.jaltevio.media.mediasession.MediaPlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.realm.kotlin.internal.RealmInitializer
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import media.MediaInitResult

class MediaInitializer : Initializer<MediaInitResult> {

    @Inject
    lateinit var configRepository: AppConfig

    /**
     * Holds the config collector while it waits; callers can read it but only this class assigns
     * it.
     */
    var bindConfigJob: Job? = null
        private set

    /**
     * The job cancels itself after handling one event, so later ConfigSuccessEvents don't toggle
     * the service again.
     */
    private fun bindConfigJob(context: Context) {
        bindConfigJob = CoroutineScope(Dispatchers.Main).launch {
            EventBus.instance.events.filter { it is AppEvent.ConfigSuccessEvent }.collectLatest {
                if (it is AppEvent.ConfigSuccessEvent) {
                    setServiceEnabled(
                        context,
                        isPlaybackOrSpeechEnabled(),
                    )
                    bindConfigJob?.cancel()
                }
            }
        }
    }

    private fun setServiceEnabled(context: Context, isEnabled: Boolean) {
        setComponentEnabled(
            context,
            MediaPlaybackService::class.java,
            isEnabled,
        )
    }

    /**
     * Either flag is enough: playback off but TEXT_TO_SPEECH on gives true, so the service stays
     * enabled.
     */
    private fun isPlaybackOrSpeechEnabled() =
        configRepository.isPlaybackEnabled() || configRepository.isSectionEnabled(ContentSection.TEXT_TO_SPEECH)

    private fun setComponentEnabled(context: Context, clazz: Class<*>, enabled: Boolean) {
        val state = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }

        // DONT_KILL_APP keeps the running process alive when the component state changes.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, clazz),
            state,
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * Returns at once; enabling the service happens later, when the config event reaches the
     * collector.
     */
    override fun create(context: Context): MediaInitResult {
        InitializerComponent.getComponent(context)
            .injectMediaInitializer(this)

        bindConfigJob(context)

        return MediaInitResult
    }

    /**
     * The Realm initializer runs before this one, as well as the injection graph.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        DependencyGraphInitializer::class.java,
        RealmInitializer::class.java,
    )
}
