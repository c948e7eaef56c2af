/*
 * Starts the advertising and push SDKs by putting both services into one CompositeInitializer,
 * advertising listed first, and calling its initialize.
 */
package com.jaltevio.main.ui.splash.initialization

import advert.AdvertService
import app.article3.CompositeInitializer
import notifications.PushService

internal class SdkInitializer(
    private val ozoneSdkManager: AdvertService,
    private val notificationProvider: PushService
) {
    fun initializeSdks() {
        val initializers = listOf(
            ozoneSdkManager,
            notificationProvider
        )

        CompositeInitializer(initializers).initialize()
    }
}
