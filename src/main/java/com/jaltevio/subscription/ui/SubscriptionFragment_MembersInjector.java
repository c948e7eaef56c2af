/*
 * Static setters that each write one dependency straight into a package-visible field of a
 * SubscriptionFragment. The two calls are independent and can run in any order. Each overwrites
 * the field with whatever is passed, including null.
 */
package com.jaltevio.subscription.ui;

import app.analytics3.SubscriptionListener;

import config.FlavorConfig;

public final class SubscriptionFragment_MembersInjector {
  /**
   * The value passed as presenter is a SubscriptionListener.
   */
  public static void injectPresenter(SubscriptionFragment instance, SubscriptionListener presenter) {
    instance.presenter = presenter;
  }

  /**
   * The argument named tracker is stored in flavorConfig.
   */
  public static void injectTracker(SubscriptionFragment instance, FlavorConfig tracker) {
    instance.flavorConfig = tracker;
  }
}
