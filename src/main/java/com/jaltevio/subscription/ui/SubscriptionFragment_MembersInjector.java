package com.jaltevio.subscription.ui;

import presenter.SubscriptionPresenter;

import config.FlavorConfig;

public final class SubscriptionFragment_MembersInjector {
  public static void injectPresenter(SubscriptionFragment instance, SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(SubscriptionFragment instance, FlavorConfig tracker) {
    instance.flavorConfig = tracker;
  }
}
