/*
 * Injects the media playback service from the service's Hilt component before the media session
 * service starts.
 */
package app.media.notification

import androidx.media3.session.MediaSessionService
import com.jaltevio.media.mediasession.MediaPlaybackService
import com.jaltevio.media.mediasession.MediaPlaybackServiceInjector
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Injects the media playback service from the app's service component before it starts its session. */
abstract class BaseMediaSessionService : MediaSessionService(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component manager is made on first use; for this class that is in onCreate.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate so the injected members exist when the session service
     * starts. The casts require the component to be a MediaPlaybackServiceInjector and every
     * subclass to be a MediaPlaybackService.
     */
    override fun onCreate() {
        (generatedComponent() as MediaPlaybackServiceInjector).injectMediaPlaybackService(this as MediaPlaybackService)
        super.onCreate()
    }
}
