/*
 * Static setters that each copy one collaborator reference into a package-visible field of a
 * HomeFeedFragment. No method reads, validates or combines values, and a null argument is stored
 * as given. The calls share no state besides the target instance, so their order does not matter.
 * Method and parameter names such as navigator, loader or cache describe neither the type nor the
 * field, so a maintainer should go by the assignment when wiring or renaming.
 */
package com.jaltevio.topic.ui.homefeed;

import app.domain.Availability;

import app.navigation3.LinkNavigator;

import app.repository.AppConfig;
import app.repository.NotificationRepository;
import app.repository.TopicSettings;

import auth2.SessionManager2;

import imagecrop.CropCalculator;

import topic.TopicIdlingListener;

import notifications.NotificationsRepository;

import dateformat.DateFormatter;

import config.FlavorConfig;

public final class HomeFeedFragment_MembersInjector {
  /**
   * NotificationRepository here is a different type from the NotificationsRepository taken by
   * injectFormatter.
   */
  public static void injectNavigator(HomeFeedFragment instance,
      NotificationRepository navigator) {
    instance.articleNotificationRepository = navigator;
  }

  public static void injectRepository(HomeFeedFragment instance, AppConfig repository) {
    instance.configRepository = repository;
  }

  public static void injectTracker(HomeFeedFragment instance, FlavorConfig tracker) {
    instance.flavorConfig = tracker;
  }

  public static void injectConfig(HomeFeedFragment instance, CropCalculator config) {
    instance.imageRatioResolver = config;
  }

  public static void injectStore(HomeFeedFragment instance, TopicSettings store) {
    instance.inFeedPlacementRepository = store;
  }

  public static void injectService(HomeFeedFragment instance, LinkNavigator service) {
    instance.linkDispatcherNavigatable = service;
  }

  /**
   * The SessionManager2 passed as loader fills analyticsRepository.
   */
  public static void injectLoader(HomeFeedFragment instance, SessionManager2 loader) {
    instance.analyticsRepository = loader;
  }

  /**
   * The Availability argument is kept as networkChecker.
   */
  public static void injectCache(HomeFeedFragment instance, Availability cache) {
    instance.networkChecker = cache;
  }

  public static void injectFormatter(HomeFeedFragment instance, NotificationsRepository formatter) {
    instance.notificationsRepository = formatter;
  }

  public static void injectMapper(HomeFeedFragment instance, DateFormatter mapper) {
    instance.timeFormatter = mapper;
  }

  public static void injectBuilder(HomeFeedFragment instance, TopicIdlingListener builder) {
    instance.topicIdlingResource = builder;
  }
}
