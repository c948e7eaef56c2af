/*
 * A component implements this to fill in a DeveloperOptionsFragment's injected dependencies.
 */
package com.jaltevio.myaccount.ui.devoptions;

public interface DeveloperOptionsFragmentInjector {
  void injectDeveloperOptionsFragment(DeveloperOptionsFragment fragment);
}
