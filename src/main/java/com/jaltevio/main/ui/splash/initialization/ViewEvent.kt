/*
 * UI events that the view model maps one-to-one onto store intents.
 */
package com.jaltevio.main.ui.splash.initialization

sealed class ViewEvent {

    data object Refresh : ViewEvent()

    data object OnBackPressed : ViewEvent()
}
