/*
 * Shows the sponsorship screen in Compose, drawing a stored image when one exists, and opens the
 * main activity when the screen asks to leave. Before leaving, the view model records a timestamp.
 * A back press finishes the hosting activity instead of going back within it. Immersive system
 * bars are turned on each time the fragment resumes and turned off when it stops.
 */
package com.jaltevio.main.ui.splash.sponsorship

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.resources2.BackPressHandler
import com.jaltevio.main.ui.splash.SplashActivity
import app.ui.util.SystemBarHelper

class SponsorshipFragment :
    HiltSponsorshipFragment() {
    private val backPressHandler = BackPressHandler()

    fun bindBackPressed(
        parent: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPress: () -> Unit,
    ) {
        backPressHandler.bind(parent, lifecycle, onBackPress)
    }

    private val viewModel: SponsorshipViewModel by viewModels<SponsorshipViewModel>()

    private fun leaveSponsorship() {
        // Stops a late callback from reaching requireActivity after the fragment is detached,
        // where that call would throw.
        if (!isAdded || activity == null) {
            return
        }
        viewModel.recordTimestamp()
        (requireActivity() as SplashActivity).openMainActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        ComposeView(requireContext()).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // The handler is bound to the activity's lifecycle, not the fragment's, and finishes the
        // whole activity on back.
        bindBackPressed(
            activity,
            requireActivity().lifecycle
        ) { requireActivity().finish() }

        val storedBytes = viewModel.getStoredBytes()
        // Stays null when no bytes are stored, and BitmapFactory also returns null for bytes it
        // cannot decode, so the screen must accept a null bitmap.
        val storedBitmap: Bitmap? =
            storedBytes?.let {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
        return ComposeView(requireContext()).apply {
            setContent {
                SponsorshipScreen(storedBitmap, {
                    leaveSponsorship()
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SystemBarHelper.setImmersiveMode(requireActivity(), true, true)
    }

    override fun onStop() {
        super.onStop()
        // Turns immersive mode off when the fragment stops, so it does not stay on after this
        // screen is no longer visible.
        SystemBarHelper.setImmersiveMode(requireActivity(), false, true)
    }
}
