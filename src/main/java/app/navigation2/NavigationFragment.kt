/*
 * Provides a base Fragment that records whether one of its navigation methods has run. If the view
 * is destroyed without any such call, it installs a back-press handler that pops or leaves the
 * current destination and finishes the activity once no entry is left.
 */
package app.navigation2

import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import deeplink.DeepLink
import androidx.navigation.NavDirections

open class NavigationFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {

    /**
     * This flag is only ever set to true and is never reset for the life of the instance.
     */
    private var navigated: Boolean = false

    open fun navigateToAction(action: NavDirections) {
        navigated = true
        findNavController().navigateToDirections(action)
    }

    open fun navigateToDestination(destination: DeepLink) {
        navigated = true
        // The defaults leave popUpTo false, so this navigates by deep link without popping
        // anything.
        findNavController().navigateAndPopUp(destination)
    }

    open fun navigateToFlow(flow: NavigationFlow) {
        navigated = true
        (requireActivity() as FlowListener).onFlow(flow)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callback is registered with the fragment as its lifecycle owner, so its activity
        // depends on the fragment's lifecycle state.
        if (!navigated) {
            // Back pops the current destination and finishes the activity once the back stack is empty.
            requireActivity().onBackPressedDispatcher.addCallback(this) {

                val navController = findNavController()
                // This branch runs only when there is a current back stack entry with a
                // destination id.
                if (navController.currentBackStackEntry?.destination?.id != null) {
                    findNavController().popBackStackAll(navController.currentBackStackEntry?.destination?.id!!, true)
                    // If the pop left no current entry, the activity is finished.
                    if (navController.currentBackStackEntry?.destination?.id == null) {
                        requireActivity().finish()
                    }
                } else {
                    // With no current destination, the handler falls back to navigating up.
                    navController.navigateUp()
                }
            }
        }
    }
}
