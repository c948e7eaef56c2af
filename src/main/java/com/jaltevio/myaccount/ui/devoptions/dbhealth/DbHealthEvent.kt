/*
 * Sealed set of database health events, with a single clean event.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

sealed class DbHealthEvent {
    object CleanEvent : DbHealthEvent()
}
