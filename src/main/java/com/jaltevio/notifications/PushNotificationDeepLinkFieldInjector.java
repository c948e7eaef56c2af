/*
 * Writes each of three dependencies straight into a field of PushNotificationDeepLinkActivity, so
 * those fields must be visible to this package.
 */
package com.jaltevio.notifications;

import settings.PushConfigSource;
import app.navigation3.LinkNavigator;
import app.repository.AppConfig;

/** Static setters used to inject the fields of {@link PushNotificationDeepLinkActivity}. */
public final class PushNotificationDeepLinkFieldInjector {
  /**
   * Stores the PushConfigSource in airshipFlavorConfigurable; nothing is checked, so passing null
   * clears the field.
   */
  public static void setAnalytics(PushNotificationDeepLinkActivity instance,
      PushConfigSource airshipFlavorConfigurable) {
    instance.airshipFlavorConfigurable = airshipFlavorConfigurable;
  }

  public static void setSettings(PushNotificationDeepLinkActivity instance,
      AppConfig configRepository) {
    instance.configRepository = configRepository;
  }

  public static void setRemoteConfig(PushNotificationDeepLinkActivity instance,
      LinkNavigator linkDispatcherNavigatable) {
    instance.linkDispatcherNavigatable = linkDispatcherNavigatable;
  }
}
