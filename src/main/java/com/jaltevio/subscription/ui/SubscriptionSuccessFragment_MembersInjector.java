/*
 * Static setters that each assign one dependency to a field of a SubscriptionSuccessFragment, with
 * no checks and no required call order. Parameter names differ from the fields they fill, so
 * follow the assignment.
 */
package com.jaltevio.subscription.ui;

import app.resources2.ConfettiConfigProvider;

import auth2.SessionManager2;

import config.FlavorConfig;

public final class SubscriptionSuccessFragment_MembersInjector {
  /**
   * The ConfettiConfigProvider named loader goes into animationProvider.
   */
  public static void injectLoader(SubscriptionSuccessFragment instance,
      ConfettiConfigProvider loader) {
    instance.animationProvider = loader;
  }

  public static void injectTracker(SubscriptionSuccessFragment instance, FlavorConfig tracker) {
    instance.flavorConfig = tracker;
  }

  /**
   * The SessionManager2 named repository lands in loginRepository.
   */
  public static void injectRepository(SubscriptionSuccessFragment instance,
      SessionManager2 repository) {
    instance.loginRepository = repository;
  }
}
