/*
 * Declares the one method through which a DeleteAccountDialogFragment receives its injected
 * dependencies.
 */
package com.jaltevio.auth.ui.deleteaccount;

public interface DeleteAccountDialogFragmentInjector {
  void inject(DeleteAccountDialogFragment deleteAccountDialogFragment);
}
