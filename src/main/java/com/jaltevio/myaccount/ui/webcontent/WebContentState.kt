/*
 * Screen state is either loading, or content holding a URL and a toolbar title id.
 */
package com.jaltevio.myaccount.ui.webcontent

internal sealed class WebContentState {
    object Loading : WebContentState()
    class Content(val toolbarTitleId: Int, val url: String) : WebContentState()
}
