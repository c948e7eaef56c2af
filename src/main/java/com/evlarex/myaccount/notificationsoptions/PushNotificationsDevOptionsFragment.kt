package com.evlarex.myaccount.notificationsoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.w3_2
import f6.z_2
import app.ui.util.SystemBarHelper

class PushNotificationsDevOptionsFragment : PushNotificationsDevOptionsFragmentBase() {

    private fun showNotificationsDialog() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity()),
        )
    }

    override fun onStart() {
        super.onStart()
        showNotificationsDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(w3_2.c_2.b)
            setContent {
                // Navigates back from this screen
                pushNotificationsDevOptionsScreen(onBack = { z_2.a(this).f0() })
            }
        }
        return view
    }
}
