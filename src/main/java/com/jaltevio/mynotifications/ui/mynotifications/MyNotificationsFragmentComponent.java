package com.jaltevio.mynotifications.ui.mynotifications;

/** Hilt component interface for the fragment. */
public interface MyNotificationsFragmentComponent {
    /** Injects {@link MyNotificationsFragment}s. */
    void inject(MyNotificationsFragment fragment);
}
