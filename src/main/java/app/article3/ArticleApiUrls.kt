/*
 * Builds resource URLs by parsing an API endpoint, appending the config id segment, then a
 * resource kind and id. Each public builder delegates to the shared base builder, which throws
 * when the endpoint or config id is empty.
 */
package app.article3

import android.net.Uri

object ArticleApiUrls {

  private var baseUrl: String? = null

  private fun buildBaseUri(apiEndpoint: String, configId: String): Uri.Builder {
    if (apiEndpoint.isNotEmpty() && configId.isNotEmpty()) {
      return Uri.parse(apiEndpoint).buildUpon().appendEncodedPath(configId)
    } else {
      throw IllegalArgumentException("Empty Configuration URL!")
    }
  }

  fun articleUrl(articleApi: String, configId: String, articleId: String): String {
    return buildBaseUri(articleApi, configId)
      .appendPath("articles")
      .appendPath(articleId)
      .build()
      .toString()
  }

  fun authorUrl(listApi: String, configId: String, authorId: String): String {
    return buildBaseUri(listApi, configId)
      .appendPath("authors")
      .appendPath(authorId)
      .build()
      .toString()
  }

  fun tagUrl(listApi: String, configId: String, tagId: String): String {
    return buildBaseUri(listApi, configId)
      .appendPath("tags")
      .appendPath(tagId)
      .build()
      .toString()
  }

  fun setBaseUrl(baseUrl: String) {
    this.baseUrl = baseUrl
  }
}
