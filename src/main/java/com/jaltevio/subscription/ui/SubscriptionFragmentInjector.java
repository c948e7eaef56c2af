/*
 * Contract for anything that fills the dependencies of a SubscriptionFragment.
 */
package com.jaltevio.subscription.ui;

public interface SubscriptionFragmentInjector {
  void inject(SubscriptionFragment subscriptionFragment);
}
