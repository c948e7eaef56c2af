/*
 * Turns raw section strings into ContentSection values, matching on title rather than enum name.
 */
package app.config

fun List<String>.toContentSections(): List<ContentSection> {
    // Unknown strings are dropped, while order and duplicates survive: ["edit", "x", "edit"] gives
    // [EDITORIAL, EDITORIAL].
    return mapNotNull { stringValue ->
        when (stringValue) {
            ContentSection.NEWS_BRIEFING.title -> ContentSection.NEWS_BRIEFING
            ContentSection.EXCLUSIVE_OFFERS.title -> ContentSection.EXCLUSIVE_OFFERS
            ContentSection.EDITORIAL.title -> ContentSection.EDITORIAL
            ContentSection.PUZZLES.title -> ContentSection.PUZZLES
            ContentSection.TEXT_TO_SPEECH.title -> ContentSection.TEXT_TO_SPEECH
            ContentSection.AD_FREE.title -> ContentSection.AD_FREE
            else -> null
        }
    }
}
