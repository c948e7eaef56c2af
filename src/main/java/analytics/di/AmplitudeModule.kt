/*
 * Provides one AnalyticsService per singleton scope. It wraps the injected AmplitudeClient in
 * AmplitudeAnalyticsService, and a DebugConsoleSink is attached only when AppIdentity reports an
 * internal build for the application context.
 */
package analytics.di

import android.content.Context
import analytics.amplitude.AmplitudeClient
import analytics.service.AmplitudeAnalyticsService
import analytics.service.AnalyticsService
import analytics.service.DebugConsoleSink
import theming.AppIdentity
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/** Provides Amplitude analytics components. */
@Module
object AmplitudeModule {

    @Provides
    @Singleton
    fun createAmplitudeTracker(
        @ApplicationContext context: Context,
        amplitudeAnalyticsService: AmplitudeClient,
    ): AnalyticsService {
        val service = AmplitudeAnalyticsService(amplitudeAnalyticsService)
        // The sink is added before the service is returned, so no consumer ever sees the
        // unconfigured instance.
        if (AppIdentity.isInternalBuild(context)) {
            service.addSink(DebugConsoleSink())
        }
        return service
    }
}
