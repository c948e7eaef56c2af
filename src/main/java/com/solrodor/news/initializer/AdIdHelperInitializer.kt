package com.solrodor.news.initializer

import ads.AdvertisingIdHelper
import android.content.Context
import androidx.startup.Initializer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdIdHelperInitializer : Initializer<AdvertisingIdHelper> {
    @Inject
    lateinit var ioContext: CoroutineDispatcher

    @Inject
    lateinit var advertisingIdHelper: AdvertisingIdHelper

    override fun create(context: Context): AdvertisingIdHelper {
        InitializerComponent.accessor.from(context)
            .injectAdIdHelperInitializer(this)

        val advertisingIdHelper = advertisingIdHelper
        CoroutineScope(ioContext).launch {
            advertisingIdHelper.initialize(context)
        }
        return advertisingIdHelper
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            DependencyGraphInitializer::class.java,
            TimberInitializer::class.java
        )
    }
}
