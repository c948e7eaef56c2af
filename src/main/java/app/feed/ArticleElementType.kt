/*
 * Maps each article element kind to the string tag it carries, and matches tags ignoring case.
 */
package app.feed

enum class ArticleElementType(val type: String) {
    PARAGRAPH("text"),

    IMAGE("image"),

    VIDEO("video"),

    JW_VIDEO("jwVideo"),

    YOUTUBE_VIDEO("youtubeVideo"),

    PHOTO_GALLERY("gallery"),

    TWITTER("tweet"),

    INSTAGRAM("instagram"),

    EMBEDDED("embed"),

    LIVE_EVENT("liveEventEntries"),

    FACTBOX("factbox");

    /**
     * A null tag never matches, because equals returns false for a null argument.
     */
    fun matchesType(type: String?) = this.type.equals(type, true)
}
