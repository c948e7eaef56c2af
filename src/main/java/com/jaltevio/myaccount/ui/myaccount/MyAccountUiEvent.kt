package com.jaltevio.myaccount.ui.myaccount

import java.util.UUID

/**
 * One screen event; the random uuid keeps repeated events of one type unequal.
 */
data class MyAccountUiEvent (
    val eventType: MyAccountEventType,
    val data: Any? = null,
    val uuid: String = UUID.randomUUID().toString(),
)
