/*
 * Converts feature strings to UserFeature values by exact title match.
 */
package app.config

fun List<String>.toUserFeatures(): List<UserFeature> {
    // Unrecognised entries such as "SAVE_ARTICLES" are skipped, duplicates and input order are
    // kept, and an empty list gives an empty list.
    return mapNotNull { stringValue ->
        when (stringValue) {
            UserFeature.COMMENTING.title -> UserFeature.COMMENTING
            UserFeature.FOLLOW_TOPICS.title -> UserFeature.FOLLOW_TOPICS
            UserFeature.SHARE_SUBSCRIPTION_WEB.title -> UserFeature.SHARE_SUBSCRIPTION_WEB
            UserFeature.SHARE_SUBSCRIPTION_APP.title -> UserFeature.SHARE_SUBSCRIPTION_APP
            UserFeature.SAVE_ARTICLES.title -> UserFeature.SAVE_ARTICLES
            else -> null
        }
    }
}
