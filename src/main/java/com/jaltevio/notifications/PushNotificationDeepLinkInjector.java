/*
 * Declares the injection method that injectActivity casts the generated component to.
 */
package com.jaltevio.notifications;

public interface PushNotificationDeepLinkInjector {

  void inject(PushNotificationDeepLinkActivity activity);
}
