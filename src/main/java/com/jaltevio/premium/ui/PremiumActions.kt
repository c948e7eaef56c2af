/*
 * Builds argument-free navigation directions for the premium screen's two destinations, each keyed
 * by a resource id.
 */
package com.jaltevio.premium.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.premium.res.PremiumViewIds

class PremiumActions {

  companion object {
    fun welveRixAction(): NavDirections = ActionOnlyNavDirections(PremiumViewIds.actionWelveRix)

    fun puzzlesAction(): NavDirections = ActionOnlyNavDirections(PremiumViewIds.actionPuzzles)
  }
}
