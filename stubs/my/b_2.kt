// Stands in for the Airship SDK's NotificationListener, under the names the app calls.
package my

import com.urbanairship.push.d_2
import com.urbanairship.push.e_2

interface b_2 {
    /** onNotificationPosted */
    fun c(notificationInfo: e_2)

    /** onNotificationOpened */
    fun d(notificationInfo: e_2): Boolean

    /** onNotificationDismissed */
    fun e(notificationInfo: e_2)

    /** onNotificationForegroundAction */
    fun b(notificationInfo: e_2, notificationActionButtonInfo: d_2): Boolean

    /** onNotificationBackgroundAction */
    fun a(notificationInfo: e_2, notificationActionButtonInfo: d_2)
}
