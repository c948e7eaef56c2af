/*
 * Shows the forgot-password error screen. On view creation it loads the header image for the
 * flavor's theme and asks the enclosing auth container to show its back arrow. The retry button
 * pops this destination off the navigation stack, returning the user to the previous screen.
 */
package com.jaltevio.auth.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import config.FlavorConfig
import app.resources2.BackPressHandler
import app.ui.views.FlavorDrawables.getFlavorDrawable
import app.ui.views.viewBinding
import com.jaltevio.auth.R
import app.binding.RetryBinding as FragmentForgotPasswordErrorBinding
import com.jaltevio.auth.ui.base.AuthContainerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordErrorFragment : BaseForgotPasswordErrorFragment(R.layout.fragment_forgot_password_error) {

    @Inject
    lateinit var flavorConfig: FlavorConfig

    private val subscriptions = BackPressHandler()

    private val binding by viewBinding(FragmentForgotPasswordErrorBinding::bind)

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Retry sends no new request and ignores the clicked view; it only navigates up.
     */
    private fun onRetryClick(view: View) {
        navigateUp()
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

        // The grandparent fragment must be an AuthContainerFragment; a missing parent or any other
        // type makes this cast throw.
        val parent = parentFragment?.parentFragment as AuthContainerFragment
        parent.showBackArrow()

        binding.retryButton.setOnClickListener { onRetryClick(it) }
    }
}
