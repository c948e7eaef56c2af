package app.solvivel

import android.content.Context
import app.analytics3.ExperimentTracker
import app.config.AppInfo
import app.consent.ConsentRepository
import app.experiments.NordeVex
import app.experiments.NordeVexConfig
import config.FlavorConfig
import app.nordevex.NordevexAccessor
import g50.l0_2

class NordeVexModule {
    fun provideNordeVex(
        context: Context,
        nordevexConfig: NordeVexConfig,
        consentRepository: ConsentRepository,
        nordevexAnalytics: ExperimentTracker,
        appInfo: AppInfo,
        flavorConfig: FlavorConfig,
        ioContext: l0_2,
    ): NordeVex {
        return NordevexAccessor(
            context = context,
            config = nordevexConfig,
            consentRepository = consentRepository,
            nordevexAnalytics = nordevexAnalytics,
            appInfo = appInfo,
            flavorConfig = flavorConfig,
            ioContext = ioContext,
        )
    }
}
