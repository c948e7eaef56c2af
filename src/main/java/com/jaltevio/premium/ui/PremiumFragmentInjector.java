/*
 * Declares one method that injects dependencies into a given PremiumFragment.
 */
package com.jaltevio.premium.ui;

public interface PremiumFragmentInjector {

  void inject(PremiumFragment fragment);
}
