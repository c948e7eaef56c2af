// Stands in for the Airship SDK's push message, notification info and action button info, under the names the app calls.
package com.urbanairship.push

import com.urbanairship.actions.ActionValue

class PushMessage(
    private val title: String?,
    private val alert: String?,
    val actions: Map<String, ActionValue> = emptyMap(),
) {
    /** getTitle */
    fun z(): String? = title

    /** getAlert */
    fun e(): String? = alert
}

/** NotificationInfo */
class e_2(private val message: PushMessage, val notificationId: Int) {
    /** getMessage */
    fun b(): PushMessage = message
}

/** NotificationActionButtonInfo */
class d_2(val buttonId: String, val isForeground: Boolean)
