/*
 * Holds the entitlement items shown on screen; equality and hash code depend only on that list, so
 * two states with equal lists compare equal.
 */
package com.jaltevio.subscription.ui

import entitlement.EntitlementItem

class EntitlementUiState(val entitlementItems: List<EntitlementItem> = emptyList()) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is EntitlementUiState && entitlementItems == other.entitlementItems)

    override fun hashCode(): Int = entitlementItems.hashCode()

    override fun toString(): String = "UiState(entitlementItems=$entitlementItems)"
}
