/*
 * User-facing features, each identified by the string title that the list parser matches.
 */
package app.config

enum class UserFeature(val title: String) {
    COMMENTING("comments"),
    FOLLOW_TOPICS("followTopics"),
    SHARE_SUBSCRIPTION_WEB("shareSubscriptionWeb"),
    SHARE_SUBSCRIPTION_APP("shareSubscriptionApp"),
    SAVE_ARTICLES("saveArticles")
}
