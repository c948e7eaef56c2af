package com.jaltevio.mynotifications.ui.notificationcenter;

/** Hilt component interface for the fragment. */
public interface NotificationCenterFragmentComponent {
    /** Injects {@link NotificationCenterFragment}s. */
    void inject(NotificationCenterFragment fragment);
}
