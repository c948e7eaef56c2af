/*
 * Static setters that each assign one injected dependency of LatestNewsFragment to the field of
 * matching type. There are no checks and no required order between them. Method names do not
 * follow the fields they fill, so pick a setter by its parameter type.
 */
package com.jaltevio.mynews.ui.latestnews;

import app.domain.Availability;
import app.repository.AppConfig;
import app.repository.TopicSettings;
import com.jaltevio.mynews.ui.root.MyNewsScreen;
import imagecrop.CropCalculator;
import notifications.NotificationsRepository;
import dateformat.DateFormatter;
import config.FlavorConfig;

public final class LatestNewsMembersInjector {

	/**
	 * Each setter only assigns, so calling it twice keeps the last value and a null argument is
	 * stored as given.
	 */
	public static void injectHeadlines(LatestNewsFragment fragment, AppConfig configRepository) {
		fragment.configRepository = configRepository;
	}

	public static void injectArticleStore(LatestNewsFragment fragment, FlavorConfig flavorConfig) {
		fragment.flavorConfig = flavorConfig;
	}

	public static void injectAdsService(LatestNewsFragment fragment, CropCalculator imageRatioResolver) {
		fragment.imageRatioResolver = imageRatioResolver;
	}

	public static void injectTracker(LatestNewsFragment fragment, TopicSettings inFeedPlacementRepository) {
		fragment.inFeedPlacementRepository = inFeedPlacementRepository;
	}

	/**
	 * Fills the MyNewsScreen-typed myNewsIdlingResource field.
	 */
	public static void injectRootNavigator(LatestNewsFragment fragment, MyNewsScreen myNewsIdlingResource) {
		fragment.myNewsIdlingResource = myNewsIdlingResource;
	}

	public static void injectSettings(LatestNewsFragment fragment, Availability networkChecker) {
		fragment.networkChecker = networkChecker;
	}

	public static void injectPreferences(LatestNewsFragment fragment, NotificationsRepository notificationsRepository) {
		fragment.notificationsRepository = notificationsRepository;
	}

	/**
	 * Takes a DateFormatter into timeFormatter, although the method name suggests otherwise.
	 */
	public static void injectSubscriptions(LatestNewsFragment fragment, DateFormatter timeFormatter) {
		fragment.timeFormatter = timeFormatter;
	}

}
