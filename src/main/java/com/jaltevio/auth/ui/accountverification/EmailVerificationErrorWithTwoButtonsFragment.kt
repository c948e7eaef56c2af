/*
 * Shows an email verification error with two actions whose texts the caller supplies. The left
 * button retries through EmailVerificationFragment. The right button resubmits the email address
 * and then steps back in this fragment's own navigation.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.res.ids.LayoutIds
import app.ui.views.viewBinding
import com.jaltevio.auth.databinding.FragmentEmailVerificationErrorWithTwoButtonsBinding

class EmailVerificationErrorWithTwoButtonsFragment : EmailVerificationErrorTwoButtonsFragmentBase(LayoutIds.fragment_email_verification_error_with_two_buttons) {
  private val binding: FragmentEmailVerificationErrorWithTwoButtonsBinding by viewBinding(FragmentEmailVerificationErrorWithTwoButtonsBinding::bind)

  private fun onFirstButtonClicked(view: View) {
    ((parentFragment?.parentFragment) as EmailVerificationFragment).tryAgainClicked()
  }

  /**
   * Asks the grandparent to resubmit before popping. The pop uses this fragment's nav controller,
   * so it acts on the inner navigation that holds this error step.
   */
  private fun onSecondButtonClicked(view: View) {
    ((parentFragment?.parentFragment) as EmailVerificationFragment).submitEmailAddressAgain()
    findNavController().popBackStack()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // This delegated local reads the arguments from the fragment's bundle when content is first
    // used.
    val content by navArgs<EmailVerificationErrorWithTwoButtonsFragmentArgs>()
    binding.errorTitle.text = content.title
    binding.errorText.text = content.text
    binding.leftButton.text = content.leftButtonText
    binding.rightButton.text = content.rightButtonText
    binding.leftButton.setOnClickListener { onFirstButtonClicked(it) }
    binding.rightButton.setOnClickListener { onSecondButtonClicked(it) }
  }
}
