package com.jaltevio.domain.model

/** The screen the notification settings were opened from. */
enum class MyNotificationsTrigger {
    /**
     * Every exhaustive when over this enum must handle any entry added here.
     */
    HOME_FEED,
    SETTINGS
}
