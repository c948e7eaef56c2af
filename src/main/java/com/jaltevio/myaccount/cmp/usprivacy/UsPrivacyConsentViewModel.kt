/*
 * Thin view model that passes the dialog's consent choice straight to the constructor-injected
 * ConsentRepository.
 */
package com.jaltevio.myaccount.cmp.usprivacy

import androidx.lifecycle.ViewModel
import consent.ConsentRepository
import javax.inject.Inject

class UsPrivacyConsentViewModel @Inject constructor(
  private val consentRepository: ConsentRepository,
) : ViewModel() {
  internal fun setConsented(consented: Boolean) {
    consentRepository.setConsent(consented)
  }
}
