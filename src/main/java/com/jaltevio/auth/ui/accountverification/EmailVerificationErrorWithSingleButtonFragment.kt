/*
 * Shows an email verification error whose title, text and button label come from navigation
 * arguments. Its single button asks the enclosing EmailVerificationFragment to try again.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.res.ids.LayoutIds
import app.ui.views.viewBinding
import com.jaltevio.auth.databinding.FragmentEmailVerificationWithSingleButtonBinding

class EmailVerificationErrorWithSingleButtonFragment : EmailVerificationErrorSingleButtonFragmentBase(LayoutIds.fragment_email_verification_with_single_button) {
  private val binding: FragmentEmailVerificationWithSingleButtonBinding by viewBinding(FragmentEmailVerificationWithSingleButtonBinding::bind)
  private val navArgs: EmailVerificationErrorWithSingleButtonFragmentArgs by navArgs()

  /**
   * Assumes this fragment is nested two levels below EmailVerificationFragment, so any other host
   * makes the cast throw.
   */
  private fun onConfirmClicked(view: View) {
    ((parentFragment?.parentFragment) as EmailVerificationFragment).tryAgainClicked()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // All three texts come from the arguments, so the screen shows whatever the navigating caller
    // passed.
    binding.errorTitle.text = navArgs.title
    binding.errorText.text = navArgs.text
    binding.errorButton.text = navArgs.buttonText
    binding.errorButton.setOnClickListener { onConfirmClicked(it) }
  }
}
