// Stands in for the Airship SDK's PushListener, under the names the app calls.
package my

import com.urbanairship.push.PushMessage

interface c_2 {
    /** onPushReceived */
    fun a(message: PushMessage, notificationPosted: Boolean)
}
