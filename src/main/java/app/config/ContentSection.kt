/*
 * Content sections, each keyed by the string title used when parsing section lists.
 */
package app.config

enum class ContentSection(val title: String) {
    NEWS_BRIEFING("newsBriefing"),
    EXCLUSIVE_OFFERS("exclusiveOffers"),
    EDITORIAL("edit"),
    PUZZLES("puzzles"),
    TEXT_TO_SPEECH("listen"),
    AD_FREE("adFree"),
}
