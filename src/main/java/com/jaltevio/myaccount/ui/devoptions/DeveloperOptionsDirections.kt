package com.jaltevio.myaccount.ui.devoptions

import f6.ActionOnlyNavDirections
import f6.NavDirections
import app.res.ViewIds

class DeveloperOptionsDirections {
    companion object {
        fun navigateToDbHealth(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToDbHealth)
        fun navigateToRemoteConfig(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToRemoteConfig)
    }
}
