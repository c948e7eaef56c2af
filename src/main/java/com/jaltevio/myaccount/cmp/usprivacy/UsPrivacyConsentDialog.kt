/*
 * Shows a consent dialog whose two buttons record the user's choice through the view model and
 * then dismiss it. Links in the message open the privacy policy or terms screens through the
 * host's navigation controller. That controller is looked up after the links are attached, which
 * works because the handlers only run on a later click. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.jaltevio.myaccount.cmp.usprivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jaltevio.navigation.model.WebContentType
import app.binding2.PrivacyConsentBinding
import deeplink.DeepLink
import app.navigation2.navigateAndPopUp
import app.resources2.ColorLayerResources
import resources.R
import app.resources2.Strings
import util.findActivity
import views.applyLinks

class UsPrivacyConsentDialog : HiltUsPrivacyConsentDialog() {
  private val viewModel by viewModels<UsPrivacyConsentViewModel>()
  /**
   * Null outside the view lifecycle, so every access goes through safe calls.
   */
  private var binding: PrivacyConsentBinding? = null
  /**
   * Set in onCreateView; until then the link handlers do nothing.
   */
  private var navController: NavController? = null

  private fun acceptConsent() {
    viewModel.setConsented(true)
    dismiss()
  }

  private fun rejectConsent() {
    viewModel.setConsented(false)
    dismiss()
  }

  private fun setupConsentMessage() {
    binding?.tvOptOutMessage?.also { optOutMessageText ->
      optOutMessageText.text = optOutMessageText.resources.getString(Strings.ccpa_consent_form_message)
      optOutMessageText.setLinkTextColor(
        ContextCompat.getColor(
          optOutMessageText.context,
          ColorLayerResources.BackgroundLayer_HighlightedForeground,
        ),
      )

      val privacyPolicyLinkText = optOutMessageText.resources.getString(Strings.ccpa_consent_form_privacy_policy)
      val termsLinkText = optOutMessageText.resources.getString(Strings.ccpa_consent_form_terms)
      // Each pair ties a link's visible text, read from the same resources as the message, to its
      // click handler.
      optOutMessageText.applyLinks(
        arrayOf(
          Pair(privacyPolicyLinkText) { openPrivacyPolicy() },
          Pair(termsLinkText) { openTermsAndConditions() },
        ),
        false,
      )
    }
  }

  private fun openPrivacyPolicy() {
    navController?.let { it.navigateAndPopUp(DeepLink.WebContent2(WebContentType.PRIVACY_POLICY)) }
  }

  private fun openTermsAndConditions() {
    navController?.let { it.navigateAndPopUp(DeepLink.WebContent2(WebContentType.TERMS_AND_CONDITIONS)) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.BaseThemeDialog)
    // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss it.
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    binding = PrivacyConsentBinding.inflate(inflater)

    setupConsentMessage()

    binding?.btnOptIn?.setOnClickListener { acceptConsent() }
    binding?.btnOptOut?.setOnClickListener { rejectConsent() }

    // The casts require the context to resolve to a FragmentActivity whose primary navigation
    // fragment is a NavHostFragment; otherwise this line throws.
    navController = ((context?.let { findActivity(it) } as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
    return binding?.root
  }

  override fun onDestroyView() {
    // Cleared before super so the fragment stops referencing the destroyed view hierarchy.
    binding = null
    super.onDestroyView()
  }
}
