/*
 * Builds argument-free navigation directions, from view ids, for the database-health and
 * remote-config destinations.
 */
package com.jaltevio.myaccount.ui.devoptions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ViewIds

class DeveloperOptionsDirections {
    companion object {
        fun navigateToDbHealth(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToDbHealth)
        fun navigateToRemoteConfig(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToRemoteConfig)
    }
}
