/*
 * Static setters that each write one dependency into a field of a TopicFragment, independent of
 * call order. They cover the same fields as the home feed injector, minus the notification,
 * navigation and session ones.
 */
package com.jaltevio.topic.ui.page;

import app.domain.Availability;

import app.repository.AppConfig;
import app.repository.TopicSettings;

import imagecrop.CropCalculator;

import topic.TopicIdlingListener;

import notifications.NotificationsRepository;

import dateformat.DateFormatter;

import config.FlavorConfig;

public final class TopicFragment_MembersInjector {
  /**
   * Unlike the home feed version, injectLoader here takes an AppConfig for configRepository, not a
   * SessionManager2.
   */
  public static void injectLoader(TopicFragment instance, AppConfig loader) {
    instance.configRepository = loader;
  }

  public static void injectTracker(TopicFragment instance, FlavorConfig tracker) {
    instance.flavorConfig = tracker;
  }

  public static void injectConfig(TopicFragment instance, CropCalculator config) {
    instance.imageRatioResolver = config;
  }

  public static void injectStore(TopicFragment instance, TopicSettings store) {
    instance.inFeedPlacementRepository = store;
  }

  public static void injectCache(TopicFragment instance, Availability cache) {
    instance.networkChecker = cache;
  }

  public static void injectFormatter(TopicFragment instance, NotificationsRepository formatter) {
    instance.notificationsRepository = formatter;
  }

  public static void injectMapper(TopicFragment instance, DateFormatter mapper) {
    instance.timeFormatter = mapper;
  }

  /**
   * The TopicIdlingListener named builder fills topicIdlingResource.
   */
  public static void injectBuilder(TopicFragment instance, TopicIdlingListener builder) {
    instance.topicIdlingResource = builder;
  }
}
