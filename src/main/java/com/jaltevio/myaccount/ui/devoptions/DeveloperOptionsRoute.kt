/*
 * Defines the developer options routes; Default is the only one.
 */
package com.jaltevio.myaccount.ui.devoptions

sealed class DeveloperOptionsRoute {
    object Default : DeveloperOptionsRoute()
}
