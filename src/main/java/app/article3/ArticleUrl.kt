package app.article3

import logging.Logger
import url.UrlHostExtractor.extractHost
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

class ArticleUrl(url: String) {
  private var url: String

  /**
   * returns the domain or an empty string if there was a parsing problem.
   */
  var domain: String? = null
    private set

  /**
   * returns the articleId or an empty string if there was a parsing problem.
   */
  lateinit var articleId: String
    private set

  /**
   * initialize a URL object based on the article URL.
   */
  init {
    this.url = url
    try {
      this.url = normalizeUrl(this.url)
      val uri = URI(this.url)
      domain = extractHost(uri.host)
      val path = uri.path
      setArticleId(path)
    } catch (e: IllegalArgumentException) {
      Logger.log("Could not parse article url: ${this.url}")
      articleId = ""
      domain = ""
    } catch (e: URISyntaxException) {
      Logger.log("Could not parse article url: ${this.url}")
      articleId = ""
      domain = ""
    }
  }

  /**
   * returns the first series of at least three digits in the path, or an empty string if none is found.
   */
  private fun findNumericId(path: String?): String {
    var id = ""
    if (path == null) {
      return ""
    }
    val matcher = numericIdPattern.matcher(path)
    if (matcher.find()) {
      // group() returns the full match
      id = matcher.group()
    }
    return id
  }

  /**
   * returns the last series of digits in the path.  the path "/to/some/stuff1234andstuff/5151" will
   * return "5151".  If no id is found, it will return an empty string.
   *
   * @return String representing the last id found.  An empty string if not found.
   */
  private fun findLastId(path: String?): String {
    var id = ""
    if (path == null) {
      return ""
    }
    val matcher = trailingIdPattern.matcher(path)
    while (matcher.find()) {
      // group() returns the full match
      id = matcher.group()
    }
    return id
  }

  /**
   * provides the proper logic to find the identifier of the article based on what type of domain
   * it is.
   *
   * @param path - derived from parsing the fullpath
   */
  private fun setArticleId(path: String) {
    articleId = when {
      (domain == "first-news.example") || (domain == "second-news.example") -> findNumericId(path)
      else -> findLastId(path)
    }
  }

  /**
   * prefixes the url with "http://" when it has no scheme.
   *
   * @throws IllegalArgumentException if the url is empty
   */
  @Throws(IllegalArgumentException::class)
  private fun normalizeUrl(url: String): String {
    if (url.isNotEmpty()) {
      return when {
        schemePattern.matcher(url).matches() -> url
        else -> "http://$url"
      }
    }
    throw IllegalArgumentException("Empty url")
  }

  /**
   * tests for the presence of an article id.
   */
  fun hasArticleId() = articleId.isNotEmpty()

  companion object {
    private val schemePattern = Pattern.compile("^\\w+://.*")
    private val trailingIdPattern = Pattern.compile("(\\d+)(?!.*\\d)")
    private val numericIdPattern = Pattern.compile("(\\d{3,})")
  }
}
