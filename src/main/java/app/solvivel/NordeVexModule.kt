/*
 * Provides the GrowthbookRepository used for experiments by building a NordevexAccessor, which
 * receives each incoming dependency unchanged under a matching parameter name.
 */
package app.solvivel

import android.content.Context
import app.analytics3.ExperimentTracker
import app.config.AppInfo
import consent.ConsentRepository
import experiments.GrowthbookRepository
import experiments.GrowthBookConfigSource
import config.FlavorConfig
import app.nordevex.NordevexAccessor
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Unlike DataModule, this is a class, so an instance is needed before its factory can be called.
 */
class NordeVexModule {
    fun provideNordeVex(
        context: Context,
        nordevexConfig: GrowthBookConfigSource,
        consentRepository: ConsentRepository,
        nordevexAnalytics: ExperimentTracker,
        appInfo: AppInfo,
        flavorConfig: FlavorConfig,
        ioContext: CoroutineDispatcher,
    ): GrowthbookRepository {
        // Each call creates a separate accessor.
        return NordevexAccessor(
            context = context,
            nordevexConfig = nordevexConfig,
            consentRepository = consentRepository,
            nordevexAnalytics = nordevexAnalytics,
            appInfo = appInfo,
            flavorConfig = flavorConfig,
            ioContext = ioContext,
        )
    }
}
