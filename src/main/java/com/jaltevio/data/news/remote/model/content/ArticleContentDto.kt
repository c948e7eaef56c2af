/*
 * Declares the shared shape of article content blocks: a type tag and a validity check that each
 * block implements.
 */
package com.jaltevio.data.news.remote.model.content

interface ArticleContentDto {
    val type: Type
    fun isValid(): Boolean

    /**
     * Labels do not match the constant names; for example, Paragraph carries "text".
     */
    enum class Type(val label: String) {
        Embed("embed"),
        Factbox("factbox"),
        Gallery("gallery"),
        Image("image"),
        Instagram("instagram"),
        LiveEvent("liveEventEntries"),
        Paragraph("text"),
        Podcast("podcast-audio"),
        Tweet("tweet"),
        Video("video"),
        Ignored("_ignored_")
    }
}
