/*
 * Adds NavController extensions that navigate only when the requested action can be taken, and
 * that pop the back stack repeatedly toward a destination.
 */
package app.navigation2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** Navigates only if the action exists and does not lead to the current destination. */
fun NavController.navigateIfNotCurrent(@IdRes resId: Int, args: Bundle? = null, navOptions: NavOptions? = null, navExtras: Navigator.Extras? = null) {
    // Looks up the action on the current destination first, then on the graph, so actions declared
    // on the graph itself also count.
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    // Skips navigation when no action is found or when its target is already the current
    // destination.
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(resId, args, navOptions, navExtras)
    }
}

fun NavController.navigateToDirections(
    navDirections: NavDirections,
    navOptions: NavOptions? = null,
) {
    // Only actions on the current destination pass, with no graph fallback, and a null current
    // destination skips navigation.
    if (currentDestination?.getAction(navDirections.actionId) != null) {
        navigate(navDirections, navOptions)
    }
}

// Keeps popping until nothing more is popped
fun NavController.popBackStackAll(destination: Int, inclusive: Boolean): Boolean {
    var ret: Boolean
    // The loop repeats as long as each call still pops something.
    do {
        ret = popBackStack(destination, inclusive)
    } while (ret != false)

    return ret
}
