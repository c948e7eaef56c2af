package app.analytics3

/** A page of teasers as the analytics trackers report it: a section, a tag, an author or a list of the app's own. */
data class TopicAnalyticsData(
    val name: String = "",
    val topic: String = "",
    val section: String? = null,
    val type: TopicAnalyticsType = TopicAnalyticsType.SECTION,
) {
    enum class TopicAnalyticsType { SECTION, TAG, AUTHOR, LATEST_NEWS_SECTION, SAVED_ARTICLES }
}
