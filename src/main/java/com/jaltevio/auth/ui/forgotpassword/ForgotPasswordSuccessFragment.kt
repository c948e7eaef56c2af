/*
 * Shows the forgot-password success screen with the header image for the flavor's theme and hides
 * the auth container's back arrow. The done button posts an empty fragment result under
 * forgot_password_request and then navigates up. The form screen listens for that key and closes
 * the whole flow through the container.
 */
package com.jaltevio.auth.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import config.FlavorConfig
import app.resources2.BackPressHandler
import app.ui.views.FlavorDrawables.getFlavorDrawable
import app.ui.views.viewBinding
import com.jaltevio.auth.R
import app.binding.DoneBinding as FragmentForgotPasswordSuccessBinding
import com.jaltevio.auth.ui.base.AuthContainerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordSuccessFragment : BaseForgotPasswordSuccessFragment(R.layout.fragment_forgot_password_success) {

    @Inject
    lateinit var flavorConfig: FlavorConfig

    private val subscriptions = BackPressHandler()

    private val binding by viewBinding(FragmentForgotPasswordSuccessBinding::bind)

    /**
     * The result is set before navigateUp so it is already pending when the form screen becomes
     * active again; the empty bundle carries no data, only the signal.
     */
    private fun finishFlow() {
        setFragmentResult(
            "forgot_password_request",
            bundleOf()
        )
        findNavController().navigateUp()
    }

    private fun onDoneClick(view: View) {
        finishFlow()
    }

    private fun applyHeaderIcon() {
        val headerImage = getFlavorDrawable(
            requireActivity(),
            R.drawable.ic_header_forgot_password, flavorConfig.theme
        )
        binding.logo.setImageDrawable(headerImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyHeaderIcon()

        binding.doneButton.setOnClickListener { onDoneClick(it) }

        // Requires the grandparent fragment to be an AuthContainerFragment; otherwise the cast
        // throws.
        val parent = parentFragment?.parentFragment as AuthContainerFragment
        parent.hideBackArrow()
    }
}
