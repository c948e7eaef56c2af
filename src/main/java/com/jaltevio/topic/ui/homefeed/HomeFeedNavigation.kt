package com.jaltevio.topic.ui.homefeed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.ViewIds

class HomeFeedNavigation {
    companion object {
        fun notificationCenterAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionNotificationCenter)
    }
}
