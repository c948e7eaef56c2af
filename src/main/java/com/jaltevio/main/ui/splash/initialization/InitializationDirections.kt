/*
 * Builds argument-free navigation actions that leave the splash initialization screen, one to
 * onboarding and one to sponsorship, using ids from ViewIds.
 */
package com.jaltevio.main.ui.splash.initialization

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.main.res.ViewIds

internal class InitializationDirections {
    companion object {
        fun toOnboarding(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToOnboarding)
        fun toSponsorship(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToSponsorship)
    }
}
