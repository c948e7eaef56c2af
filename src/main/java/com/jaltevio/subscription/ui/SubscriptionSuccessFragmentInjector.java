/*
 * Contract for anything that fills the dependencies of a SubscriptionSuccessFragment.
 */
package com.jaltevio.subscription.ui;

public interface SubscriptionSuccessFragmentInjector {
  void inject(SubscriptionSuccessFragment actualInstance);
}
