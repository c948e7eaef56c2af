/*
 * Events the account-created view emits; its view model maps them to store intents.
 */
package com.jaltevio.auth.ui.accountcreated

sealed class ViewEvent {
    data class ResendClicked(val email: String) : ViewEvent()
    data object ResetState : ViewEvent()
}
