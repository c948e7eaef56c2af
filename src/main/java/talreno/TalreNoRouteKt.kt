/*
 * Registers the comment history destination in the navigation graph. It declares a required,
 * non-nullable string argument named user_uuid, and the destination draws no content.
 */
package talreno

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.composable

fun NavGraphBuilder.registerTalreNoRoute() {
    composable(
        route = "comments_history_route?user_uuid={user_uuid}",
        arguments = listOf(
            navArgument(
                name = "user_uuid",
                builder = {
                    type = NavType.StringType
                    nullable = false
                }
            )
        )
    ) {
    }
}
