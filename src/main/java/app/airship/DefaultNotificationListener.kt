/*
 * Implements Airship notification callbacks, of which only d does work: it logs the action count
 * and actions, then returns whether the action map is non-empty. b always returns false, and the
 * remaining callbacks do nothing.
 */
package app.airship

import com.urbanairship.push.d_2
import com.urbanairship.push.e_2
import logging.Logger
import my.b_2

class DefaultNotificationListener : b_2 {

    override fun c(notificationInfo: e_2) {}

    override fun d(notificationInfo: e_2): Boolean {
        Logger.log(
            "#onNotificationOpened (size=${notificationInfo.b().actions.size}):\n                     ${notificationInfo.b().actions}".trimIndent(),
        )

        val actions = notificationInfo.b().actions

        return actions.isNotEmpty()
    }

    override fun e(notificationInfo: e_2) {}

    override fun b(
        notificationInfo: e_2,
        notificationActionButtonInfo: d_2,
    ) = false

    override fun a(
        notificationInfo: e_2,
        notificationActionButtonInfo: d_2,
    ) {}
}
