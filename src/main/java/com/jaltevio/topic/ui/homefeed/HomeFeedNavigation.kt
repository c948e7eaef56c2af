/*
 * Builds directions to the notification center flow; ActionOnlyNavDirections carries just the
 * action id, with no arguments.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation2.NavigationIds as ViewIds

class HomeFeedNavigation {
    companion object {
        fun notificationCenterAction(): NavDirections = ActionOnlyNavDirections(ViewIds.notificationCenterFlow)
    }
}
