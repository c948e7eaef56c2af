/*
 * Static setters that each write one dependency straight into a WelveRixFragment field, which
 * therefore cannot be private. Nothing is checked, so a null argument is stored as is. Method
 * names do not track the fields they fill, so when wiring, match calls by parameter type.
 */
package com.jaltevio.welverix.ui;

import app.repository.AppConfig;
import app.repository.TopicSettings;
import imagecrop.CropCalculator;
import notifications.NotificationsRepository;
import dateformat.DateFormatter;
import config.FlavorConfig;

public final class WelveRixFragmentInjector {
    /**
     * The AppConfig ends up in configRepository, not in any field named for a news service.
     */
    public static void injectNewsService(WelveRixFragment welveRixFragment, AppConfig appConfig) {
        welveRixFragment.configRepository = appConfig;
    }

    public static void injectSettings(WelveRixFragment welveRixFragment, FlavorConfig flavorConfig) {
        welveRixFragment.flavorConfig = flavorConfig;
    }

    /**
     * The CropCalculator fills imageRatioResolver; nothing here is a tracker.
     */
    public static void injectTracker(
            WelveRixFragment welveRixFragment, CropCalculator imageRatioResolver) {
        welveRixFragment.imageRatioResolver = imageRatioResolver;
    }

    /**
     * The TopicSettings lands in inFeedPlacementRepository.
     */
    public static void injectRepository(WelveRixFragment welveRixFragment, TopicSettings topicSettings) {
        welveRixFragment.inFeedPlacementRepository = topicSettings;
    }

    /**
     * The NotificationsRepository goes to notificationsRepository, not a config field.
     */
    public static void injectConfig(
            WelveRixFragment welveRixFragment, NotificationsRepository notificationsRepository) {
        welveRixFragment.notificationsRepository = notificationsRepository;
    }

    /**
     * The DateFormatter is stored as timeFormatter; no navigator is set.
     */
    public static void injectNavigator(
            WelveRixFragment welveRixFragment, DateFormatter timeFormatter) {
        welveRixFragment.timeFormatter = timeFormatter;
    }
}
