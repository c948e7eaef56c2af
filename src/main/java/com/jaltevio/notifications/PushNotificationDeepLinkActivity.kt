/*
 * Routes the intent's data URI. No URI opens home. A URI whose scheme matches the push config's
 * scheme opens as a URI. Any other URI opens as a URL string.
 */
package com.jaltevio.notifications

import android.os.Bundle
import app.navigation3.LinkNavigator
import app.repository.AppConfig
import javax.inject.Inject
import settings.PushConfigSource

/** Opened by a tapped push notification: hands the notification's link to the link dispatcher, then closes. */
class PushNotificationDeepLinkActivity : HiltPushNotificationDeepLinkActivity() {

    @Inject
    lateinit var airshipFlavorConfigurable: PushConfigSource

    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var linkDispatcherNavigatable: LinkNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        when {
            // The when checks null first, so the later branches can read uri.scheme without a null
            // check.
            uri == null -> linkDispatcherNavigatable.openHome(this)
            uri.scheme == airshipFlavorConfigurable.uriSchema -> linkDispatcherNavigatable.openUri(this, uri)
            else -> linkDispatcherNavigatable.openUrl(this, uri.toString())
        }
        // Runs after whichever branch was taken, so the activity leaves the back stack once it has
        // dispatched.
        finish()
    }
}
