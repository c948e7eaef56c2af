/*
 * One queued UI action; the random uuid tells otherwise equal events apart.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import java.util.UUID

data class NotificationsUiEvent(
    val eventType: NotificationsAction,
    val data: Any?,
    val uuid: String = UUID.randomUUID().toString()
)
