/*
 * Declares one inject operation that takes a PushNotificationsDevOptionsFragment.
 */
package com.evlarex.myaccount.notificationsoptions;

public interface PushNotificationsDevOptionsFragmentInjector {
  void inject(PushNotificationsDevOptionsFragment fragment);
}
