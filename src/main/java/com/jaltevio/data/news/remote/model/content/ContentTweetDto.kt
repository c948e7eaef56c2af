/*
 * Tweet article content that counts as valid only when it carries a tweet id.
 */
package com.jaltevio.data.news.remote.model.content

internal data class ContentTweetDto(
    val data: TweetDto,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Tweet,
) : ArticleContentDto {

    override fun isValid(): Boolean
        {
            val tweetId = data.attributes?.tweetId
            // Null attributes, a null id and an empty id all fail.
            return !tweetId.isNullOrEmpty()
        }
}
