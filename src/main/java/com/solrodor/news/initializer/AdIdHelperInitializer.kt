/*
 * Runs at app startup through androidx.startup: injects an AdvertInitializer, starts its
 * initialize on a background coroutine and returns the instance right away, so the returned helper
 * may not be initialized yet.
 */
package com.solrodor.news.initializer

import advert.AdvertInitializer
import android.content.Context
import androidx.startup.Initializer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdIdHelperInitializer : Initializer<AdvertInitializer> {
    @Inject
    lateinit var ioContext: CoroutineDispatcher

    @Inject
    lateinit var advertisingIdHelper: AdvertInitializer

    override fun create(context: Context): AdvertInitializer {
        InitializerComponent.getComponent(context)
            .injectAdIdHelperInitializer(this)

        // Copies the injected property into a local so the launched coroutine captures this value.
        val advertisingIdHelper = advertisingIdHelper
        CoroutineScope(ioContext).launch {
            advertisingIdHelper.initialize(context)
        }
        return advertisingIdHelper
    }

    /**
     * These run first, so the component exists before create injects.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            DependencyGraphInitializer::class.java,
            TimberInitializer::class.java
        )
    }
}
