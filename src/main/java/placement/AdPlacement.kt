package placement

import android.content.Context
import placement.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.engine.bridges.Bridges
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger

/**
 * Loads the advertising ids and an ad loader for the associated [AdPlacementSettings] in the background.
 */
abstract class AdPlacement(
    protected val context: Context,
    protected val placementSettings: AdPlacementSettings,
    protected val bridges: Bridges,
    protected val logger: SumoLogger?
) {
    companion object {
    }

    private var adLoader: a_2? = null

    private val adIdsJob: Job
    private val adLoaderJob: Job

    init {
        val dispatchers = ha0.e_2

        CoroutineScope(dispatchers.b()).launch {
            ma0.a_2.b(context, logger)
        }

        TeadsLog.d("AdPlacement", "Init advertising ids and adLoader...")
        adIdsJob = CoroutineScope(dispatchers.d()).launch {
            ia0.b_2.a(context)
            TeadsLog.d("AdPlacement", "Init - Advertising ids OK")
        }
        adLoaderJob = CoroutineScope(dispatchers.d()).launch {
            adLoader = a_2.b(context, placementSettings, bridges, logger)
            logger?.k(adLoader?.e())
            bridges.loggerBridge.performance(SumoLogger.Companion.c_2.AdLoaderReady.b())
            TeadsLog.d("AdPlacement", "Init - AdLoader OK")
        }
    }

    /**
     * Suspends until the advertising ids and the ad loader are initialised.
     * Throws a [RuntimeException] if the ad loader could not be created.
     */
    protected suspend fun awaitAdLoader(): a_2 {
        joinAll(adIdsJob, adLoaderJob)

        return adLoader ?: throw RuntimeException("Failed to instantiate adLoader")
    }
}
