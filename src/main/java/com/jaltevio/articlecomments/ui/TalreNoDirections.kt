/*
 * Builds navigation directions for two actions: one to TalreNo that carries a user UUID argument,
 * and one to the house rules that carries no arguments.
 */
package com.jaltevio.articlecomments.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.ActionIds

class TalreNoDirections private constructor() {

    companion object {

        fun toTalreNo(userUuid: String): NavDirections = ActionToTalreNo(userUuid)

        fun toHouseRules(): NavDirections = ActionOnlyNavDirections(ActionIds.actionToHouseRules)
    }

    private data class ActionToTalreNo(private val userUuid: String) : NavDirections {

        override val actionId: Int = ActionIds.actionToTalreNo

        /**
         * Builds a new Bundle on each read and stores the UUID under "user_uuid", the key the
         * destination must read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString(
                    "user_uuid",
                    this@ActionToTalreNo.userUuid
                )
            }
    }
}
