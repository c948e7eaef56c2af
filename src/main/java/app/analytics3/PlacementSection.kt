/*
 * Names the places in the app that can prompt sign-in or sign-up, each with a text value;
 * toPlacementSection in this package maps SsoEventOrigin onto these entries.
 */
package app.analytics3

/**
 * Some values differ from the entry name, such as FOLLOW_AUTHOR as follow author popup and PREMIUM
 * as premium tab.
 */
enum class PlacementSection(
    val value: String,
) {
    COMMENTING("commenting"),
    BOOKMARKING("bookmarking"),
    ONBOARDING("onboarding"),
    IN_FEED_PLACEMENT("in feed placement"),
    SHARE_SUBSCRIPTION("share subscription"),
    SETTINGS_TAB("settings tab"),
    SAVED_ARTICLES("saved articles"),
    EDIT_TOPICS("edit topics"),
    FOLLOW_TOPICS("follow topic"),
    FOLLOW_AUTHOR("follow author popup"),
    PUZZLES("puzzles"),
    LATEST_NEWS("latest news"),
    SUBSCRIPTION("subscription"),
    PREMIUM("premium tab"),
    ARTICLE_TOPIC_RECOMMENDATION("article topic recommendation"),
}
