/*
 * Hosts the push notifications developer options Compose screen and sets the system bar colour to
 * the brand fill each time the fragment starts. The composition is disposed with the view tree
 * lifecycle, and the screen's back action pops the navigation back stack.
 */
package com.evlarex.myaccount.notificationsoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import app.ui.util.SystemBarHelper

class PushNotificationsDevOptionsFragment : PushNotificationsDevOptionsFragmentBase() {

    /**
     * Only applies the brand fill colour to the host activity's system bars.
     */
    private fun showNotificationsDialog() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity()),
        )
    }

    /**
     * Runs on every start, so the colour is applied again each time the fragment becomes visible,
     * including on return from the back stack.
     */
    override fun onStart() {
        super.onStart()
        showNotificationsDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Navigates back from this screen
                pushNotificationsDevOptionsScreen(onBack = { findNavController().popBackStack() })
            }
        }
        return view
    }
}
