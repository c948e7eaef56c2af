/*
 * The four events the feedback view emits, each mapped to one store intent.
 */
package com.jaltevio.myaccount.ui.feedback

sealed class ViewEvent {
    object Start : ViewEvent()
    object Back : ViewEvent()
    object Cancel : ViewEvent()
    object Retry : ViewEvent()
}
