package com.evlarex.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.w3_2
import androidx.fragment.app.Fragment
import accessibility.accessibilitySettingsScreen
import f6.z_2

class AccessibilitySettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(w3_2.c_2.b)
            setContent {
                accessibilitySettingsScreen(
                    // Navigates back from this screen
                    onBack = { z_2.a(this).f0() },
                )
            }
        }
        return view
    }
}
