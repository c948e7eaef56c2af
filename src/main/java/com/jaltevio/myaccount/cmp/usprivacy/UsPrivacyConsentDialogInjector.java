/*
 * A component implements this to fill in a UsPrivacyConsentDialog's injected dependencies.
 */
package com.jaltevio.myaccount.cmp.usprivacy;

public interface UsPrivacyConsentDialogInjector {
  void injectUsPrivacyConsentDialog(UsPrivacyConsentDialog dialog);
}
