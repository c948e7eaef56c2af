package app.url;

/**
 * Resolves protocol-relative URLs (//example.com/path) to full URLs using the scheme
 * from the most recent absolute HTTP/HTTPS URL processed. Defaults to https if none seen.
 */
public final class UrlResolver {

  /**
   * Last scheme seen in a full absolute URL (e.g., "https:" or "http:").
   * Used to resolve protocol-relative URLs.
   */
  private String scheme = "https:";

  /**
   * Converts a possibly protocol-relative URL to an absolute one.
   *
   * Rules:
   * - If the URL starts with "//", it is treated as protocol-relative and
   *   prefixed with the last seen scheme (default "https:").
   * - If the URL is absolute (http:// or https://), we update the stored scheme
   *   from that URL and return it unchanged.
   * - Otherwise (e.g., relative file refs, custom schemes), return unchanged.
   *
   * @param url The URL to resolve; may be protocol-relative, absolute, or other.
   * @return The resolved URL, or null if input is null.
   */
  public final String resolveUrl(String url) {
    if (url == null) {
      return null;
    }

    if (url.startsWith("//")) {
      url = scheme + url;  // Prepend last seen scheme to "//..." -> "https://..." etc.
    } else if (url.startsWith("http://") || url.startsWith("https://")) {
      // Remember scheme for subsequent protocol-relative URLs.
      scheme = url.substring(0, url.indexOf("://") + 1);
    }
    return url;
  }
}
