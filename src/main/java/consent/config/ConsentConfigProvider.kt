/*
 * Returns a new AirshipPushListener on every call, with nothing cached.
 */
package consent.config

import app.airship.AirshipPushListener

object ConsentConfigProvider {

    fun createConfig() = AirshipPushListener()
}
