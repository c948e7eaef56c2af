/*
 * Exception whose message includes the content type that was not recognized.
 */
package article.holder

class UnknownContentTypeException(givenContentType: String)
    : IllegalStateException("unknown content type: $givenContentType")
