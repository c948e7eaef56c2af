/*
 * Models the only action this screen emits: a refresh with no payload.
 */
package com.jaltevio.myaccount.ui.webcontent

internal sealed class WebContentAction {
    object Refresh : WebContentAction()
}
