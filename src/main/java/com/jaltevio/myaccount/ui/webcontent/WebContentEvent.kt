/*
 * Models the events fed into the web content screen's handling.
 */
package com.jaltevio.myaccount.ui.webcontent

import com.jaltevio.navigation.model.WebContentType

internal sealed class WebContentEvent {
    object PageLoaded : WebContentEvent()
    object LoadFailed : WebContentEvent()
    object RefreshRequested : WebContentEvent()
    /**
     * Carries the web content type that the screen is set up to show.
     */
    data class SetupScreen(val policyType: WebContentType) : WebContentEvent()
}
