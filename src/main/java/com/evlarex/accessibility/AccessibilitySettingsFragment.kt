/*
 * Hosts the Compose accessibility settings screen inside a fragment: onCreateView builds a
 * ComposeView, and the screen's back action pops the navigation back stack.
 */
package com.evlarex.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import accessibility.AccessibilitySettingsScreen
import androidx.navigation.findNavController

class AccessibilitySettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment's own, so a recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AccessibilitySettingsScreen(
                    // Navigates back from this screen
                    onBackClick = { findNavController().popBackStack() },
                )
            }
        }
        return view
    }
}
